/*
 * Returns, from x(), the e() result of the delegate-derived object when that object is an i_2,
 * falling back to a_2.a_3.b otherwise.
 */
package com.solvonex.mowen.albatross.twitterlists;

import androidx.lifecycle.i_2;

import cc.d_2;

import l1.a_2;

import oc.j_2;

public final class CreationExtrasProvider extends j_2 implements nc.a_2 {
  public final d_2 ownerDelegate;

  public CreationExtrasProvider(d_2 holder) {
    super(0);
    this.ownerDelegate = holder;
  }

  @Override
  public final Object x() {
    Object factory = i9.b_2.g(this.ownerDelegate);
    i_2 extras;
    if (factory instanceof i_2) {
      extras = (i_2)factory;
    } else {
      extras = null;
    }

    if (extras != null) {
      a_2 factory1 = extras.e();
      if (factory1 != null) {
        return factory1;
      }
    }

    // Reached when the object is not an i_2 or its e() result is null.
    return a_2.a_3.b;
  }
}
