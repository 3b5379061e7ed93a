/*
 * Part of the stand-in for the app's web API server (see StandInServer): the state that the calls
 * change, kept in memory and started from data.json — accounts and sessions, profiles, api tokens,
 * push tokens, carts, bookings and chat threads.
 */
package com.braririo.stubs.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    final Data data;
    final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    /** Session token → e-mail of its user. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** Api (Bearer) token → its expiry. */
    final Map<String, ZonedDateTime> apiTokens = new LinkedHashMap<>();
    final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    final Map<String, Cart> carts = new LinkedHashMap<>();
    /** "A5001" / "T7001" → booking. */
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final List<ChatThread> threads = new ArrayList<>();
    final Map<String, GiftCode> giftCodes = new LinkedHashMap<>();
    final List<String> passwordResets = new ArrayList<>();

    private int nextUserId = 1;
    private long nextActivityBookingId = 5001;
    private long nextTransferBookingId = 7001;
    private int nextThreadId = 1;
    private int nextMessageId = 1;
    private int nextAttachmentId = 1;
    private int nextCartItemId = 1;

    static final class User {
        int id;
        String email;
        String password;
        String name;
        String surname;
        String prefix;
        String phone;
        String country;
        String city;
        boolean newsletter;
        String birthday;
        String instagram;
        Double walletAmount;
        String walletCurrency;
        String walletKey;
        Data.Billing billing;
        byte[] avatar;
        int avatarVersion;
    }

    static final class PushToken {
        String token;
        String email;
        String lang;
        int provider;
    }

    static final class CartItem {
        int itemId;
        String kind;
        int activityId;
        int rate;
        /** Ticket type id → quantity, in the order given. */
        Map<Integer, Integer> tickets = new LinkedHashMap<>();
        int from;
        int to;
        int vehicle;
        int pax;
        LocalDate date;
        String time;
        String currency;
        double priceUsd;

        int people() {
            if (kind.equals("transfer")) return pax;
            int sum = 0;
            for (int q : tickets.values()) sum += q;
            return sum;
        }
    }

    static final class Cart {
        String id;
        String pin;
        String currency = "USD";
        final List<CartItem> items = new ArrayList<>();
        boolean purchased;
        final List<String> bookingKeys = new ArrayList<>();
        /** What the checkout's information step collected: name, surname, email, prefix, phone, and the account it was sent for. */
        final Map<String, String> customer = new LinkedHashMap<>();

        double totalUsd() {
            double total = 0;
            for (CartItem item : items) total += item.priceUsd;
            return total;
        }
    }

    static final class Review {
        String status;
        String rating;
        String comment;
        String answer;
    }

    static final class Booking {
        String type;
        long id;
        int pin;
        String email;
        int activityId;
        int rate;
        Map<Integer, Integer> tickets = new LinkedHashMap<>();
        int from;
        int to;
        int vehicle;
        int pax;
        LocalDate date;
        String time;
        int status;
        String currency;
        LocalDate createdAt;
        String name;
        String surname;
        String phonePrefix;
        String phone;
        String comments;
        String accommodation;
        String qrCode;
        List<String> pickUpData = new ArrayList<>();
        List<String> dropOffData = new ArrayList<>();
        int checkedLuggage;
        Review review;
        double priceUsd;
        String language = "en";
        String cartId;

        boolean isTransfer() {
            return type.equals("transfer");
        }

        String key() {
            return (isTransfer() ? "T" : "A") + id;
        }

        /** The random pin that the app derives from a transfer's id (LongExt.toRandomPin: id * 1217 + 7) and reaches the transfer with. */
        long randomPin() {
            return id * 1217 + 7;
        }

        /** The pin that reaches a booking and its voucher: a transfer's random pin, an activity's own pin. */
        long voucherPin() {
            return isTransfer() ? randomPin() : pin;
        }

        int people() {
            if (isTransfer()) return pax;
            int sum = 0;
            for (int q : tickets.values()) sum += q;
            return sum;
        }

        boolean isCancelled() {
            return status == 5 || status == 6 || status == 7;
        }

        /** Holds places of its activity: not cancelled and not expired. */
        boolean holdsPlaces() {
            return !isCancelled() && status != 8;
        }
    }

    static final class Attachment {
        int id;
        int messageId;
        String filename;
        String contentType;
        byte[] bytes;
        LocalDateTime createdAt;
    }

    static final class Message {
        int id;
        int author;
        String content;
        LocalDateTime createdAt;
        LocalDateTime clientRead;
        LocalDateTime providerRead;
        final List<Attachment> attachments = new ArrayList<>();
    }

    static final class ChatThread {
        int id;
        String token;
        int bookingType;
        long bookingId;
        int chatType;
        LocalDateTime createdAt;
        final List<Message> messages = new ArrayList<>();
    }

    static final class GiftCode {
        String code;
        double amountUsd;
        String redeemedBy;
    }

    Store(Data data) {
        this.data = data;
        LocalDate today = today();
        for (Data.UserSeed seed : data.users) {
            User user = new User();
            user.id = seed.id;
            user.email = seed.email;
            user.password = seed.password;
            user.name = seed.name;
            user.surname = seed.surname;
            user.prefix = seed.prefix;
            user.phone = seed.phone;
            user.country = seed.country;
            user.city = seed.city;
            user.newsletter = seed.newsletter;
            user.birthday = seed.birthday;
            user.instagram = seed.instagram;
            user.walletAmount = seed.walletAmount;
            user.walletCurrency = seed.walletCurrency;
            user.walletKey = seed.walletKey;
            user.billing = seed.billing;
            users.put(key(user.email), user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        for (Data.BookingSeed seed : data.bookings) {
            Booking b = new Booking();
            b.type = seed.type;
            b.id = seed.id;
            b.pin = seed.pin;
            b.email = seed.email;
            b.activityId = seed.activityId;
            b.rate = seed.rate;
            for (Map.Entry<String, Integer> e : seed.tickets.entrySet()) b.tickets.put(Integer.parseInt(e.getKey()), e.getValue());
            b.from = seed.from;
            b.to = seed.to;
            b.vehicle = seed.vehicle;
            b.pax = seed.pax;
            b.date = Data.date(seed.date, today);
            b.time = seed.time == null ? "" : seed.time;
            b.status = seed.status;
            b.currency = data.currencyOr(seed.currency);
            b.createdAt = Data.date(seed.createdAt, today);
            b.name = seed.name;
            b.surname = seed.surname;
            b.phonePrefix = seed.phonePrefix;
            b.phone = seed.phone;
            b.comments = seed.comments;
            b.accommodation = seed.accommodation;
            b.qrCode = seed.qrCode;
            b.pickUpData = seed.pickUpData;
            b.dropOffData = seed.dropOffData;
            b.checkedLuggage = seed.checkedLuggage;
            if (seed.review != null) {
                b.review = new Review();
                b.review.status = seed.review.status;
                b.review.rating = seed.review.rating;
                b.review.comment = seed.review.comment;
                b.review.answer = seed.review.answer;
            }
            b.priceUsd = priceUsd(b);
            bookings.put(b.key(), b);
            if (b.isTransfer()) nextTransferBookingId = Math.max(nextTransferBookingId, b.id + 1);
            else nextActivityBookingId = Math.max(nextActivityBookingId, b.id + 1);
        }
        LocalDateTime now = LocalDateTime.now(StandInServer.CHAT_ZONE);
        for (Data.ChatSeed seed : data.chats) {
            ChatThread thread = newThread(seed.bookingType, seed.bookingId, seed.chatType);
            thread.createdAt = Data.date(seed.createdAt, today).atStartOfDay();
            for (Data.MessageSeed m : seed.messages) {
                Message message = addMessage(thread, m.author, m.content, now.minusMinutes(m.minutesAgo));
                if (m.clientRead || m.author == 1) message.clientRead = message.createdAt;
                if (m.author != 2) message.providerRead = message.createdAt.plusMinutes(5);
            }
        }
        for (Data.GiftCodeSeed seed : data.giftCodes) {
            GiftCode gift = new GiftCode();
            gift.code = seed.code;
            gift.amountUsd = seed.amountUsd;
            gift.redeemedBy = seed.redeemedBy;
            giftCodes.put(seed.code.toUpperCase(Locale.ROOT), gift);
        }
    }

    LocalDate today() {
        return LocalDate.now(data.zone());
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    String newToken(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        StringBuilder sb = new StringBuilder();
        for (byte b : raw) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    int newPin() {
        return 100000 + random.nextInt(900000);
    }

    // ---- users and sessions

    User user(String email) {
        return users.get(key(email));
    }

    User newUser(String email) {
        User user = new User();
        user.id = nextUserId++;
        user.email = email.trim();
        user.password = "";
        user.name = "";
        user.surname = "";
        user.prefix = "";
        user.phone = "";
        user.country = "";
        user.city = "";
        users.put(key(email), user);
        return user;
    }

    String openSession(User user) {
        String token = newToken(16);
        sessions.put(token, key(user.email));
        return token;
    }

    /** The user of an e-mail and session token pair, or null. */
    User session(String email, String token) {
        if (email == null || token == null) return null;
        String owner = sessions.get(token);
        return owner != null && owner.equals(key(email)) ? user(email) : null;
    }

    void changeEmail(User user, String newEmail) {
        String oldKey = key(user.email);
        users.remove(oldKey);
        user.email = newEmail.trim();
        users.put(key(user.email), user);
        for (Map.Entry<String, String> e : sessions.entrySet()) if (e.getValue().equals(oldKey)) e.setValue(key(user.email));
        for (Booking b : bookings.values()) if (key(b.email).equals(oldKey)) b.email = user.email;
        for (PushToken p : pushTokens.values()) if (key(p.email).equals(oldKey)) p.email = user.email;
    }

    // ---- api tokens

    String issueApiToken() {
        String token = newToken(24);
        apiTokens.put(token, ZonedDateTime.now(java.time.ZoneOffset.UTC).plusHours(data.apiTokenHours));
        return token;
    }

    boolean validApiToken(String authorization) {
        if (authorization == null) return false;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        ZonedDateTime expiry = apiTokens.get(token);
        return expiry != null && expiry.isAfter(ZonedDateTime.now(java.time.ZoneOffset.UTC));
    }

    // ---- carts

    Cart newCart() {
        Cart cart = new Cart();
        do {
            cart.id = newToken(5).toUpperCase(Locale.ROOT);
        } while (carts.containsKey(cart.id));
        cart.pin = String.valueOf(newPin());
        carts.put(cart.id, cart);
        return cart;
    }

    int newCartItemId() {
        return nextCartItemId++;
    }

    // ---- bookings

    Booking booking(String type, long id) {
        return bookings.get((type.equals("transfer") ? "T" : "A") + id);
    }

    long newBookingId(boolean transfer) {
        return transfer ? nextTransferBookingId++ : nextActivityBookingId++;
    }

    /** Price in USD of a booking's tickets, or of its transfer. */
    double priceUsd(Booking b) {
        if (b.isTransfer()) {
            Data.Vehicle vehicle = data.vehicle(b.vehicle);
            Data.Zone from = data.zone(b.from);
            Data.Zone to = data.zone(b.to);
            return vehicle == null || from == null || to == null ? 0 : data.transferPriceUsd(vehicle, from, to, b.pax, b.time);
        }
        Data.Activity activity = data.activity(b.activityId);
        Data.Rate rate = activity == null ? null : activity.rate(b.rate);
        return rate == null ? 0 : ticketsPriceUsd(rate, b.tickets);
    }

    static double ticketsPriceUsd(Data.Rate rate, Map<Integer, Integer> tickets) {
        double total = 0;
        for (Map.Entry<Integer, Integer> e : tickets.entrySet()) total += rate.offer(e.getKey()) * e.getValue();
        return Json.round2(total);
    }

    /** Places left of an activity on a day and time, not counting one booking (being changed). */
    int remaining(Data.Activity activity, LocalDate date, String time, String exceptKey) {
        int taken = 0;
        String t = time == null ? "" : time;
        for (Booking b : bookings.values()) {
            if (b.isTransfer() || b.activityId != activity.id || !b.holdsPlaces()) continue;
            if (!b.date.equals(date) || !b.time.equals(t) || b.key().equals(exceptKey)) continue;
            taken += b.people();
        }
        return Math.max(0, activity.schedule.quota - taken);
    }

    List<Booking> bookingsOf(User user) {
        List<Booking> result = new ArrayList<>();
        for (Booking b : bookings.values()) if (key(b.email).equals(key(user.email))) result.add(b);
        return result;
    }

    // ---- chats

    ChatThread newThread(int bookingType, long bookingId, int chatType) {
        ChatThread thread = new ChatThread();
        thread.id = nextThreadId++;
        thread.token = newToken(16);
        thread.bookingType = bookingType;
        thread.bookingId = bookingId;
        thread.chatType = chatType;
        thread.createdAt = LocalDateTime.now(StandInServer.CHAT_ZONE);
        threads.add(thread);
        return thread;
    }

    ChatThread thread(int bookingType, long bookingId, int chatType) {
        for (ChatThread t : threads) {
            if (t.bookingType == bookingType && t.bookingId == bookingId && t.chatType == chatType) return t;
        }
        return null;
    }

    ChatThread threadByToken(String token) {
        for (ChatThread t : threads) if (t.token.equals(token)) return t;
        return null;
    }

    Message addMessage(ChatThread thread, int author, String content, LocalDateTime at) {
        Message message = new Message();
        message.id = nextMessageId++;
        message.author = author;
        message.content = content;
        message.createdAt = at;
        thread.messages.add(message);
        return message;
    }

    Attachment addAttachment(Message message, String filename, String contentType, byte[] bytes) {
        Attachment attachment = new Attachment();
        attachment.id = nextAttachmentId++;
        attachment.messageId = message.id;
        attachment.filename = filename;
        attachment.contentType = contentType;
        attachment.bytes = bytes;
        attachment.createdAt = message.createdAt;
        message.attachments.add(attachment);
        return attachment;
    }
}
