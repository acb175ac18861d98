/*
 * Stand-in for the payment service the app hands an order to, which is not served here: it
 * answers whether the order is paid. Nothing pays here, so every order answers unpaid until
 * setPaid, which only a test calls, marks it paid.
 */
package payment;

import java.util.HashSet;
import java.util.Set;

public class PayService {
    private static final Set<String> sPaid = new HashSet<>();

    public static synchronized void setPaid(String orderId) {
        sPaid.add(orderId);
    }

    /** paymentId is the payment the order chose; this stand-in only looks at the order. */
    public static synchronized boolean pay(String paymentId, String orderId) {
        return sPaid.contains(orderId);
    }
}
