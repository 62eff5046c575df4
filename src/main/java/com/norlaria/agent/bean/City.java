/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package com.norlaria.agent.bean;

public class City {
}
