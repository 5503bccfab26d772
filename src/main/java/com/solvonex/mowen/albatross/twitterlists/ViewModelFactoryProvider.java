/*
 * Picks a view model factory: the d() result of the delegate-derived object when that object is an
 * i_2 and the result is non-null, otherwise the fragment's own d() result.
 */
package com.solvonex.mowen.albatross.twitterlists;

import androidx.fragment.app.p;
import androidx.lifecycle.i_2;
import androidx.lifecycle.o0_2;

import cc.d_2;

import nc.a_2;

import oc.j_2;

public final class ViewModelFactoryProvider extends j_2 implements a_2 {
  public final p fragment;
  public final d_2 ownerDelegate;

  public ViewModelFactoryProvider(p fragment, d_2 holder) {
    super(0);
    this.fragment = fragment;
    this.ownerDelegate = holder;
  }

  @Override
  public final Object x() {
    Object factory = i9.b_2.g(this.ownerDelegate);
    Object result;
    if (factory instanceof i_2) {
      result = factory;
    } else {
      result = null;
    }

    i_2 extras = (i_2)result;
    if (extras != null) {
      o0_2.b_2 factory1 = extras.d();
      if (factory1 != null) {
        return factory1;
      }
    }

    result = this.fragment.d();
    // Before the cast, the fallback is passed to oc.i_2.d together with a label naming the owner's
    // default factory.
    oc.i_2.d("(owner as? HasDefaultVie\u2026tViewModelProviderFactory", result);
    return (o0_2.b_2)(result);
  }
}
