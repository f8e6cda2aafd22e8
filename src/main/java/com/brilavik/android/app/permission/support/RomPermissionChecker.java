package com.brilavik.android.app.permission.support;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks whether the current device's manufacturer is one of the listed ROMs
 * that need special permission handling.
 */
public class RomPermissionChecker {
    /**
     * Both arrays hold the same five manufacturers, so isInModelsSet and isInModelsSetAlt give the
     * same answer.
     */
    private static String[] modelsArray = {
            PermissionSettingsIntents.MANUFACTURER_ONE,
            PermissionSettingsIntents.MANUFACTURER_TWO,
            PermissionSettingsIntents.MANUFACTURER_THREE,
            PermissionSettingsIntents.MANUFACTURER_FOUR,
            PermissionSettingsIntents.MANUFACTURER_SPECIAL
    };

    private static Set<String> modelsSet = new HashSet<>(Arrays.asList(modelsArray));

    private static String[] modelsArrayAlt = {
            PermissionSettingsIntents.MANUFACTURER_ONE,
            PermissionSettingsIntents.MANUFACTURER_TWO,
            PermissionSettingsIntents.MANUFACTURER_THREE,
            PermissionSettingsIntents.MANUFACTURER_FOUR,
            PermissionSettingsIntents.MANUFACTURER_SPECIAL
    };

    private static Set<String> modelsSetAlt = new HashSet<>(Arrays.asList(modelsArrayAlt));

    /**
     * Check if current manufacturer is in {@link #modelsSet}
     *
     * @return true if current manufacturer is in set, false otherwise
     */
    public static boolean isInModelsSet() {
        // Exact, case-sensitive match on the manufacturer name, unlike isSpecialManufacturer,
        // which ignores case.
        return modelsSet.contains(PermissionSettingsIntents.getManufacturer());
    }

    /**
     * Check if current manufacturer is in {@link #modelsSetAlt}
     *
     * @return true if current manufacturer is in set, false otherwise
     */
    public static boolean isInModelsSetAlt() {
        return modelsSetAlt.contains(PermissionSettingsIntents.getManufacturer());
    }

    /**
     * Check if the current manufacturer equals (ignoring case) the special manufacturer
     *
     * @return true if deemed to be special, false otherwise
     */
    public static boolean isSpecialManufacturer() {
        return PermissionSettingsIntents.getManufacturer()
                .equalsIgnoreCase(PermissionSettingsIntents.MANUFACTURER_SPECIAL);
    }

    /**
     * Check if the current manufacturer is in {@link #modelsSetAlt}, the flag is set
     * and the SDK is in the range [API21, API23).
     *
     * @param verifyModelsAlt whether the check should be applied at all
     * @return true if all entry conditions met, false otherwise
     */
    public static boolean isSpecialCase(boolean verifyModelsAlt) {
        // Passing false always returns false. Every call in PermissionUtils passes true, so the
        // result depends on manufacturer and API level.
        return isInModelsSetAlt() && verifyModelsAlt && isLollipopSdk();
    }

    /**
     * Simpler API version checker for Lollipop
     *
     * @return true if SDK is in range [21, 23), false otherwise.
     */
    public static boolean isLollipopSdk() {
        // Covers API 21 and 22 only. From API 23 on, runtime permission checks apply instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * Get the {@link #modelsSet}
     *
     * @return the set
     */
    public static Set<String> getModelsSet() {
        // Returns the set itself, not a copy, so changes made through it alter later isInModelsSet
        // results.
        return modelsSet;
    }

    /**
     * Get the {@link #modelsSetAlt}
     *
     * @return the set
     */
    public static Set<String> getModelsSetAlt() {
        // Returns the live set, so changes made through it alter later isInModelsSetAlt and
        // isSpecialCase results.
        return modelsSetAlt;
    }
}
