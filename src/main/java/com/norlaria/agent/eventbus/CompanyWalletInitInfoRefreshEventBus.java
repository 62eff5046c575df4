/*
 * Empty marker class with no fields or methods, so instances carry no data.
 */
package com.norlaria.agent.eventbus;

public class CompanyWalletInitInfoRefreshEventBus {
}
