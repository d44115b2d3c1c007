/*
 * Holds two fixed lists of product identifiers, one for one-time in-app items and one for
 * subscriptions. Arrays.asList returns fixed-size lists, so add or remove throws
 * UnsupportedOperationException, though set can still replace entries.
 */
package com.evbevia.beepme.util.InAppBilling;

import java.util.Arrays;
import java.util.List;

/**
 * List of in app purchases and subscriptions
 */
public class InAppProducts {

    public static final List<String> inAppSkus = Arrays.asList(
            "buy_beep_coins_10", "buy_beep_coins_50", "buy_beep_coins_100",
            "buy_beep_coins_150", "buy_beep_coins_200", "buy_beep_coins_250",
            "beepme_deal_20coins_4boosters_2hrskarma",
            "infinite_karma_2_hrs"
    );


    public static final List<String> subscriptionSkus =  Arrays.asList(
            "pro_1_month_sub",
            "pro_6_months_sub",
            "pro_12_months_sub"
    );

}
