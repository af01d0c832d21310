package com.evratix.baseproject.config;

/**
 * Payment settings: the wallet's bill entries turn an amount of real money into the in-app currency
 * at the rate the server gives (in-app units for one unit of money).
 */
public class PayConfig {

    public static double realCurrency2GameCurrency(double amount, int rate) {
        return amount * rate;
    }

    public static double realCurrency2GameCurrency(String amount, int rate) {
        return realCurrency2GameCurrency(Double.parseDouble(amount), rate);
    }
}
