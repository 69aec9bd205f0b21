/*
 * Holds static server endpoint state: a main group of six IPs on MAIN_PORT, a backup group of
 * three on BACKUP_PORT, two IP pools used by randomIp and ipAt, and a current main and backup
 * address that start as host names. getAddress returns the current address. nextAddress replaces
 * the current main address with a random entry it removes from the main group, until the group is
 * empty, and reloadMainAddresses refills the group. pickAddress draws a random entry from either
 * group while avoiding a given host prefix. Every field is static and shared by all callers.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.util.ArrayList;
import java.util.Random;

public class ServerConfig {
    private static final String MAIN_HOST = "primary.example";
    private static final String MAIN_IP_1 = "203.0.113.3";
    private static final String MAIN_IP_2 = "203.0.113.4";
    private static final String MAIN_IP_3 = "203.0.113.5";
    private static final String MAIN_IP_4 = "203.0.113.6";
    private static final String MAIN_IP_5 = "203.0.113.1";
    private static final String MAIN_IP_6 = "203.0.113.2";
    private static final int MAIN_PORT = 8085;
    private static final String BACKUP_IP_1 = "203.0.113.11";
    private static final String BACKUP_IP_2 = "203.0.113.12";
    private static final String BACKUP_IP_3 = "203.0.113.10";
    private static final int BACKUP_PORT = 18085;
    private static final String BACKUP_HOST = "secondary.example";
    private static final String ALT_IP_1 = "203.0.113.14";
    private static final String ALT_IP_2 = "203.0.113.13";
    private static final String ALT_IP_3 = "203.0.113.15";
    /**
     * Holds the same string as ALT_IP_2, so altIps contains that address twice.
     */
    private static final String ALT_IP_4 = "203.0.113.13";
    private static final String LEGACY_IP_1 = "203.0.113.7";
    private static final String LEGACY_IP_2 = "203.0.113.9";
    private static final String LEGACY_IP_3 = "203.0.113.8";
    public static final int HTTP_PORT = 80;
    public static final int WEB_PORT = 80;
    private static final String[] legacyIps =
            new String[] {LEGACY_IP_1, LEGACY_IP_2, LEGACY_IP_3};

    private static ServerAddress currentAddress;
    /**
     * Declared before the static block, so static initialization in textual order fills these
     * lists before initMainAddresses runs.
     */
    private static ArrayList<ServerAddress> mainAddresses = new ArrayList<>(6);
    private static final String[] altIps = new String[] {ALT_IP_1, ALT_IP_2, ALT_IP_3, ALT_IP_4};
    private static ArrayList<ServerAddress> backupAddresses = new ArrayList<>(3);
    private static ServerAddress backupAddress;
    static {
        initMainAddresses();
        initBackupAddresses();
        // random is assigned here; its declaration further down has no initializer, so it keeps
        // this value.
        random = new Random();
    }

    private static void initMainAddresses() {
        mainAddresses.add(new ServerAddress(MAIN_IP_1, MAIN_PORT));
        mainAddresses.add(new ServerAddress(MAIN_IP_2, MAIN_PORT));
        mainAddresses.add(new ServerAddress(MAIN_IP_3, MAIN_PORT));
        mainAddresses.add(new ServerAddress(MAIN_IP_4, MAIN_PORT));
        mainAddresses.add(new ServerAddress(MAIN_IP_5, MAIN_PORT));
        mainAddresses.add(new ServerAddress(MAIN_IP_6, MAIN_PORT));
        // The current main address starts as the host name, not as one of the listed IPs.
        currentAddress = createMainAddress();
    }

    private static void initBackupAddresses() {
        backupAddresses.add(new ServerAddress(BACKUP_IP_1, BACKUP_PORT));
        backupAddresses.add(new ServerAddress(BACKUP_IP_2, BACKUP_PORT));
        backupAddresses.add(new ServerAddress(BACKUP_IP_3, BACKUP_PORT));
        backupAddress = createBackupAddress();
    }

    public static ServerAddress createMainAddress() {
        return new ServerAddress(MAIN_HOST, MAIN_PORT);
    }

    public static ServerAddress createBackupAddress() {
        return new ServerAddress(BACKUP_HOST, BACKUP_PORT);
    }

    private static Random random;


    public static String randomIp(boolean alt) {
        if (alt) {
            // Draws uniformly from the array, so the duplicated alt address comes back with chance
            // 2 in 4.
            return altIps[random.nextInt(altIps.length)];
        } else {
            return legacyIps[random.nextInt(legacyIps.length)];

        }
    }

    /**
     * i must be 0..3 when alt is true and 0..2 otherwise, or the array access throws.
     */
    public static String ipAt(int i, boolean alt) {
        if (alt) {
            return altIps[i];
        } else {
            return legacyIps[i];
        }
    }

    /**
     * Retries until the first four characters of host differ from except; with a short host or
     * except substring throws, and if every host matches it returns any host of the group.
     */
    public static ServerAddress pickAddress(String except, boolean backup) {
        ArrayList<ServerAddress> addresses = backup ? backupAddresses : mainAddresses;
        // Checked once: the group and except do not change between picks.
        boolean avoidExcept = except != null && !allMatch(addresses, except);
        while (true) {
            // When except is null, the first random draw is returned straight away.
            int i = random.nextInt(addresses.size());
            if (avoidExcept) {
                Logger.instance.debug("BackupAddress", "try " + addresses.get(i).host + " with " + except);
                if (addresses.get(i).host.trim().substring(0, 4).equals(except.trim().substring(0, 4))) {
                    continue;
                }
            }
            return addresses.get(i);
        }
    }

    private static boolean allMatch(ArrayList<ServerAddress> list, String except) {
        for (ServerAddress a : list) {
            // A single differing entry is enough to make the retry loop able to end.
            if (!a.host.trim().substring(0, 4).equals(except.trim().substring(0, 4))) {
                return false;
            }
        }
        return true;
    }

    public static ServerAddress getAddress(boolean backup) {
        if (backup) {
            return backupAddress;
        } else {
            return currentAddress;
        }
    }

    /**
     * Appends the six entries again without clearing. Entries not yet removed by nextAddress stay
     * alongside the new copies, and currentAddress is reset to the host name.
     */
    public static void reloadMainAddresses() {
        initMainAddresses();
    }

    /**
     * Public mutable fields; getAddress hands out the shared instance, so a change to host or port
     * is seen by every caller.
     */
    public static class ServerAddress {
        public String host;
        public int port;

        public ServerAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public String toString() {
            return host + ":" + port;
        }
    }

    public static int getPort(boolean backup) {
        if (backup) {
            return BACKUP_PORT;
        } else {
            // For main this returns HTTP_PORT (80), not the MAIN_PORT (8085) that the main address
            // entries carry.
            return HTTP_PORT;
        }
    }

    public static boolean nextAddress() {
        if (mainAddresses.size() > 0 ) {
            // Each success removes the chosen entry. Without a reload, six calls succeed and the
            // seventh returns false, leaving currentAddress at the last pick.
            int i = random.nextInt(mainAddresses.size());
            currentAddress = mainAddresses.get(i);
            mainAddresses.remove(i);
            return true;
        }
        return false;
    }
}
