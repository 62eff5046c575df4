/*
 * Empty marker type whose instances carry no data, only their class.
 */
package com.norlaria.agent.eventbus;

public class RemindEvent {
}
