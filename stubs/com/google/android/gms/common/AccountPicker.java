// Stand-in for Google Play services' common.AccountPicker (not served here). The picker intent goes to
// StandInResultActivity and already carries the account it answers with: the "gms.account" setting
// (StandInSettings). With the setting unset the picker answers RESULT_CANCELED.
package com.google.android.gms.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {
    public static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";

    private AccountPicker() {
    }

    /**
     * The account is offered when its type ("com.google") is among allowableAccountTypes (or that is
     * null) and, if allowableAccounts is given, it is one of them.
     */
    public static Intent newChooseAccountIntent(Account selectedAccount, ArrayList<Account> allowableAccounts,
            String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverrideText,
            String addAccountAuthTokenType, String[] addAccountRequiredFeatures, Bundle addAccountOptionsBundle) {
        Intent intent = new Intent(ACTION_CHOOSE_ACCOUNT);
        String name = StandInSettings.get("gms.account");
        if (name == null) {
            return intent;
        }
        Account account = new Account(name, "com.google");
        boolean typeAllowed = allowableAccountTypes == null;
        if (allowableAccountTypes != null) {
            for (String type : allowableAccountTypes) {
                typeAllowed |= account.type.equals(type);
            }
        }
        if (typeAllowed && (allowableAccounts == null || allowableAccounts.contains(account))) {
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        }
        return intent;
    }
}
