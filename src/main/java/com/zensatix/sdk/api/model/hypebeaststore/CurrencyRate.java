/*
 * Currency entry holding a name, exchange rate, description and symbol. Gson fills it from the
 * keys named on each field, or code builds it with only a name and a rate.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CurrencyRate implements Serializable {

    private static final long serialVersionUID = 2174408858785045745L;
    /**
     * The currency name
     */
    @SerializedName("name")
    public String name;
    /**
     * The exchange rate
     */
    @SerializedName("exchange_rate")
    public double exchangeRate;
    /**
     * A description of the currency name
     */
    @SerializedName(value = "descriptive_name")
    public String description;

    /**
     * The currency symbol
     */
    @SerializedName("currency_symbol")
    public String currencySymbol;

    /**
     * Empty constructor.
     */
    public CurrencyRate() {

    }

    /**
     * Constructor
     */
    public CurrencyRate(String name, double exchangeRate) {
        // The two-argument form sets description and symbol to empty strings, so neither is null.
        // With the empty constructor, fields whose JSON keys are missing stay null, or 0.0 for the
        // rate.
        this.name = name;
        this.exchangeRate = exchangeRate;
        this.description = "";
        this.currencySymbol = "";
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returned as stored, with no rounding; a missing exchange_rate key leaves 0.0.
     */
    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getName() {
        return name;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setName(String name) {
        this.name = name;
    }

}
