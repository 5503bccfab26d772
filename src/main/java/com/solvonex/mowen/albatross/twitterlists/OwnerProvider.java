/*
 * Forwards x() to the wrapped provider and casts the result to r0_2, so the fragment handed in is
 * exposed as that type.
 */
package com.solvonex.mowen.albatross.twitterlists;

import androidx.lifecycle.r0_2;

import nc.a_2;

import oc.j_2;

public final class OwnerProvider extends j_2 implements a_2 {
  public final a_2 ownerProducer;

  public OwnerProvider(FragmentProvider provider) {
    super(0);
    this.ownerProducer = provider;
  }

  @Override
  public final Object x() {
    return (r0_2)this.ownerProducer
        .x();
  }
}
