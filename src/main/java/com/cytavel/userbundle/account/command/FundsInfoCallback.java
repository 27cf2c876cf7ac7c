/*
 * Receives the funds info after its request succeeds.
 */
package com.cytavel.userbundle.account.command;

import com.cytavel.userbundle.account.model.entity.FundsInfo;

public interface FundsInfoCallback {
    void onFundsInfoLoaded(FundsInfo fundsInfo);
}
