/* Part of the stand-in backend server (see BackendServer): users, tokens and SMS codes, kept in memory. */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Store {

    /** A user. Areas keep more about a user in their own maps, by user id. */
    public static final class User {
        public final long id;
        public final String mobile;
        /** The password as the app sends it (its own encryption), or null when none is set. */
        public String password;
        public String token;
        public String name;
        public String sex;
        public String idcard;
        public String idcardAddress;

        User(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** Codes sent by SMS, by purpose + ":" + mobile. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 1;

    /** A new id for any stored thing. */
    public synchronized long nextId() {
        return nextId++;
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userById(long id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized User createUser(String mobile) {
        User u = new User(nextId(), mobile);
        users.add(u);
        return u;
    }

    public synchronized User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    /** Gives the user a new token; the old one stops working. */
    public synchronized String login(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
        }
        // Decimal: the app keeps the token as its user id and parses that as a long (contact forms).
        user.token = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        byToken.put(user.token, user);
        return user.token;
    }

    public synchronized void logout(User user) {
        if (user.token != null) {
            byToken.remove(user.token);
            user.token = null;
        }
    }

    /** Makes and keeps a 6-digit code for the mobile and purpose, as an SMS would carry it. */
    public synchronized String sendSms(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        System.out.println("backend: SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** The code last sent for the mobile and purpose (what the user reads on the phone). */
    public synchronized String lastSms(String purpose, String mobile) {
        return smsCodes.get(purpose + ":" + mobile);
    }

    public synchronized boolean checkSms(String purpose, String mobile, String code) {
        String sent = smsCodes.get(purpose + ":" + mobile);
        return sent != null && sent.equals(code);
    }
}
