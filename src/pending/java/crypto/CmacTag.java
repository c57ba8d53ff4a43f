/*
 * Memberless CryptoObject implementation whose instances carry no state of their own.
 */
package crypto;

import cryptoapi.CryptoObject;

public final class CmacTag implements CryptoObject {
}
