package de.telderel.commons.dto;

/**
 * Supported language by registrations.
 */
public enum RegistrationLanguage {

    de_DE,
    en_GB,
    en_US,
    es_ES,
    fr_FR;

    /**
     * Matches the exact, case-sensitive constant name, so "en_us" or "en-US" falls back to en_US
     * like null.
     */
    public static RegistrationLanguage getRegistrationLanguage(final String key) {
        try {
            return valueOf(key);
        } catch (IllegalArgumentException | NullPointerException ex) {
            // A null key makes valueOf throw NullPointerException, and an unknown key throws
            // IllegalArgumentException.
            return en_US;
        }
    }
}
