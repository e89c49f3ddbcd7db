/*
 * Marker interface with no methods, so it puts no contract on implementations.
 */
package com.ixmebex.pay.listeners;

public interface OperatorPayCallback {
}
