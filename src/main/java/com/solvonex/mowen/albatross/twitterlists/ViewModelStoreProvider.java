/*
 * Returns, from x(), the j() result of the object obtained from the held delegate, after passing
 * it to i_2.d with the label owner.viewModelStore.
 */
package com.solvonex.mowen.albatross.twitterlists;

import androidx.lifecycle.q0_2;

import cc.d_2;

import oc.i_2;
import oc.j_2;

import nc.a_2;

public final class ViewModelStoreProvider extends j_2 implements a_2 {
  public final d_2 ownerDelegate;

  public ViewModelStoreProvider(d_2 holder) {
    super(0);
    this.ownerDelegate = holder;
  }

  @Override
  public final Object x() {
    q0_2 store = i9.b_2.g(this.ownerDelegate).j();
    i_2.d("owner.viewModelStore", store);
    return store;
  }
}
