/*
 * Immutable value record of an installation's persisted state: id, status code, auth and refresh
 * tokens, two time values in seconds, and an error text. New variants come from toBuilder, which
 * copies all seven fields into an EntryBuilder. equals, hashCode and toString each cover the same
 * seven fields, so adding a field means updating all four methods together.
 */
package installations;

import entries.EntryBuilder;

import enums.EnumOrdinals;

import status.RegistrationStatusNames;

import text.TextBuilders;

public final class PersistedInstallationEntry {
    public static final int EMPTY_VALUE;
    public final String authToken;
    public final long expiresInSecs;
    public final String fisError;
    public final String firebaseInstallationId;
    /**
     * Kept as an int; equality and hashing go through EnumOrdinals, and printing goes through
     * RegistrationStatusNames.
     */
    public final int registrationStatus;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;

    static {
        EMPTY_VALUE = 0;
        EntryBuilder builder = new EntryBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(1);
        builder.expiresInSecs = 0L;
        builder.build();
    }

    public PersistedInstallationEntry(String firebaseInstallationId, int registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * The fields are final, so edits to the returned builder never alter this entry.
     */
    public final EntryBuilder toBuilder() {
        EntryBuilder builder = new EntryBuilder();
        builder.firebaseInstallationId = this.firebaseInstallationId;
        builder.registrationStatus = this.registrationStatus;
        builder.authToken = this.authToken;
        builder.refreshToken = this.refreshToken;
        builder.expiresInSecs = this.expiresInSecs;
        builder.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        builder.fisError = this.fisError;
        return builder;
    }

    /**
     * Compares every field. Strings compare null-safely, with null matching only null, and an
     * object of any other type, or null, is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean result = false;
        if (obj instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry other = (PersistedInstallationEntry) obj;
            String otherId = other.firebaseInstallationId;
            String id = this.firebaseInstallationId;
            if (id == null ? otherId == null : id.equals(otherId)) {
                // Statuses that are equal here must also hash equally through
                // EnumOrdinals.hashOrdinal for the equals and hashCode contract to hold.
                if (EnumOrdinals.equalOrdinals(this.registrationStatus, other.registrationStatus)) {
                    String otherAuthToken = other.authToken;
                    String authToken = this.authToken;
                    if (authToken == null ? otherAuthToken == null : authToken.equals(otherAuthToken)) {
                        String otherRefreshToken = other.refreshToken;
                        String refreshToken = this.refreshToken;
                        if ((refreshToken == null ? otherRefreshToken == null : refreshToken.equals(otherRefreshToken)) && this.expiresInSecs == other.expiresInSecs && this.tokenCreationEpochInSecs == other.tokenCreationEpochInSecs) {
                            String otherFisError = other.fisError;
                            String fisError = this.fisError;
                            if (fisError == null ? otherFisError == null : fisError.equals(otherFisError)) {
                                result = true;
                            }
                        }
                    }
                }
            }
            return result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String id = this.firebaseInstallationId;
        int refreshTokenHash = 0;
        // Starts from the id hash XOR 1000003, then for each later field multiplies by 1000003 and
        // XORs in that field's hash, with null counting as 0 and int overflow simply wrapping. The
        // field order fixes the result, so reordering changes every hash.
        int hashCode = (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003 ^ EnumOrdinals.hashOrdinal(this.registrationStatus)) * 1000003;
        String authToken = this.authToken;
        int hashCode2 = (hashCode ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
        String refreshToken = this.refreshToken;
        if (refreshToken == null) {
            refreshTokenHash = 0;
        } else {
            refreshTokenHash = refreshToken.hashCode();
        }
        // Each long folds to an int by XORing its high and low halves: 5000000000 gives 1 ^
        // 705032704 = 705032705.
        long expires = this.expiresInSecs;
        long created = this.tokenCreationEpochInSecs;
        String fisError = this.fisError;
        return (((refreshTokenHash ^ hashCode2) * 1000003 ^ ((int) (expires ^ (expires >>> 32)))) * 1000003 ^ ((int) (created ^ (created >>> 32)))) * 1000003 ^ (fisError != null ? fisError.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Output reads PersistedInstallationEntry{firebaseInstallationId=...,
        // registrationStatus=..., ...}, with null fields printed as null.
        StringBuilder sb = new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        // The status appears by name, not as its int code.
        sb.append(RegistrationStatusNames.nameOf(this.registrationStatus));
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return TextBuilders.appendAndBuild(sb, this.fisError, "}");
    }
}
