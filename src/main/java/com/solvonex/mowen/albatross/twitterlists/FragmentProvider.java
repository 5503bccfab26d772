/*
 * Holds a fragment given at construction and hands that same instance back on every call to x().
 */
package com.solvonex.mowen.albatross.twitterlists;

import androidx.fragment.app.p;

import nc.a_2;

import oc.j_2;

public final class FragmentProvider extends j_2 implements a_2 {
  public final p fragment;

  public FragmentProvider(p fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object x() {
    return this.fragment;
  }
}
