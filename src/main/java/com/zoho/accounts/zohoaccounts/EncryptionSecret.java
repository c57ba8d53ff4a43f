/*
 * Value object for an alias and data, with equality and hashing over both fields. The only
 * constructor sets both to null, so any two instances are equal.
 */
package com.zoho.accounts.zohoaccounts;

import java.util.Objects;

public final class EncryptionSecret {

    private final String alias;

    private final String data;

    public EncryptionSecret() {
        this.alias = null;
        this.data = null;
    }

    @Override
    public String toString() {
        return "EncryptionSecret(alias=" + alias + ", data=" + data + ')';
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps null to 0, so an instance built here hashes to 0*31+0 = 0.
        return (Objects.hashCode(alias) * 31) + Objects.hashCode(data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptionSecret)) {
            return false;
        }
        EncryptionSecret encryptionSecret = (EncryptionSecret) obj;
        return Objects.equals(alias, encryptionSecret.alias) && Objects.equals(data, encryptionSecret.data);
    }
}
