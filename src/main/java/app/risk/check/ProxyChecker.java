package app.risk.check;

/**
 * The system proxy check, which VpnCheck holds.
 */
public class ProxyChecker extends VpnCheck {
}
