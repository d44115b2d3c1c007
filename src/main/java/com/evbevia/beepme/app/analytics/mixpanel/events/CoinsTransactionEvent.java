/*
 * Records coins spent or earned: the constructor's boolean picks the name, true giving "spend
 * coins" and false "earn coins", and the source is set at once. Chained setters add counts of
 * coins, karma and boosters, a type and a bonus type.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class CoinsTransactionEvent extends BaseEvent {

    public CoinsTransactionEvent(boolean spendCoins, String source) {
        super((spendCoins ? "spend coins" : "earn coins"));
        put("source", source);
    }

    public CoinsTransactionEvent numOfCoins(int numOfCoins) {
        put("number of coins", numOfCoins);
        return this;
    }

    public CoinsTransactionEvent numOfKarma(int numOfKarma) {
        put("number of karma", numOfKarma);
        return this;
    }

    public CoinsTransactionEvent numOfBoosters(int numOfBoosters) {
        put("number of boosters", numOfBoosters);
        return this;
    }

    public CoinsTransactionEvent type(String type) {
        put("type", type);
        return this;
    }

    public CoinsTransactionEvent bonusType(String bonusType) {
        put("bonus type", bonusType);
        return this;
    }

    /**
     * bonusTransaction and paidTransaction share the "transaction" key, so only the last call's
     * value is sent.
     */
    public CoinsTransactionEvent bonusTransaction() {
        put("transaction", "bonus");
        return this;
    }

    public CoinsTransactionEvent paidTransaction() {
        put("transaction", "paid");
        return this;
    }
}
