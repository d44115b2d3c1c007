/*
 * Records a karma spend or earn whose name and source are fixed at construction. Optional price,
 * count, type, bonus type and transaction kind are then added through chained setters that return
 * this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class KarmaTransactionEvent extends BaseEvent {

    /**
     * spendKarma picks the event name: true gives "spend karma" and false gives "earn karma". The
     * source is always recorded.
     */
    public KarmaTransactionEvent(boolean spendKarma, String source) {
        super(spendKarma ? "spend karma" : "earn karma");
        put("source", source);
    }

    /**
     * The price goes under "karma price" and numOfKarma uses a separate key, so one event can
     * carry both.
     */
    public KarmaTransactionEvent karmaPrice(int value) {
        put("karma price", value);
        return this;
    }

    public KarmaTransactionEvent numOfKarma(int value) {
        put("number of karma", value);
        return this;
    }

    public KarmaTransactionEvent type(String value) {
        put("type", value);
        return this;
    }

    public KarmaTransactionEvent bonusType(String value) {
        put("bonus type", value);
        return this;
    }

    /**
     * bonusTransaction and paidTransaction write the same "transaction" key, each with a fixed
     * value.
     */
    public KarmaTransactionEvent bonusTransaction() {
        put("transaction", "bonus");
        return this;
    }

    public KarmaTransactionEvent paidTransaction() {
        put("transaction", "paid");
        return this;
    }

}
