/*
 * Part of the stand-in for the app's web API server (see StandInServer): the contents of data.json
 * (the city, its activities with prices and schedules, transfer zones and vehicles, users with bookings)
 * and the rules that follow from them alone: prices in each currency, distances, the days an activity runs.
 */
package com.braririo.stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    static final String RELATIVE_PATH = "stubs/com/braririo/stubs/server/data.json";

    City city;
    List<City> nearbyCities = new ArrayList<>();
    double nearRadiusKm;
    Map<String, Currency> currencies = new LinkedHashMap<>();
    List<String> languages = new ArrayList<>();
    double commissionRate;
    List<ApiClient> apiClients = new ArrayList<>();
    int apiTokenHours;
    List<Category> categories = new ArrayList<>();
    List<Service> services = new ArrayList<>();
    List<TicketType> ticketTypes = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    Transfers transfers;
    List<UserSeed> users = new ArrayList<>();
    List<SocialLogin> socialLogins = new ArrayList<>();
    List<BookingSeed> bookings = new ArrayList<>();
    List<ChatSeed> chats = new ArrayList<>();
    List<GiftCodeSeed> giftCodes = new ArrayList<>();
    Map<String, Page> pages = new LinkedHashMap<>();

    static final class City {
        int id;
        String name;
        String slug;
        List<String> aliases = new ArrayList<>();
        String country;
        String countryName;
        double latitude;
        double longitude;
        String timeZone;
        String transferLabel;
    }

    static final class Currency {
        double rate;
        String symbol;
    }

    static final class ApiClient {
        String username;
        String password;
    }

    static final class Category {
        String id;
        String slug;
        String name;
        String priority;
    }

    static final class Service {
        int id;
        String name;
        int priority;
    }

    static final class TicketType {
        int id;
        String text;
        int canBookAlone;
    }

    static final class Provider {
        String name;
        String code;
        List<String> emails = new ArrayList<>();
        List<String> phones = new ArrayList<>();
    }

    static final class Rate {
        int id;
        String text;
        /** Ticket type id → price in USD. */
        Map<String, Double> prices = new LinkedHashMap<>();
        /** Ticket type id → discounted price in USD, where there is one. */
        Map<String, Double> offers = new LinkedHashMap<>();

        double price(int ticketType) {
            Double price = prices.get(String.valueOf(ticketType));
            return price == null ? -1 : price;
        }

        double offer(int ticketType) {
            Double offer = offers.get(String.valueOf(ticketType));
            return offer == null ? price(ticketType) : offer;
        }
    }

    static final class Schedule {
        /** ISO days of the week (1 Monday … 7 Sunday). */
        List<Integer> days = new ArrayList<>();
        List<String> times = new ArrayList<>();
        int quota;
        int advanceDays;
        int horizonDays;
        /** Closed days as "MM-dd". */
        List<String> closed = new ArrayList<>();
    }

    static final class Review {
        String author;
        int rating;
        String date;
        String text;
    }

    static final class Activity {
        int id;
        String slug;
        String city;
        int langId;
        boolean transfer;
        String name;
        String firstDescription;
        String description;
        double latitude;
        double longitude;
        int duration;
        int popularity;
        int numPeople;
        int freeCancelHours;
        List<String> categories = new ArrayList<>();
        List<Integer> services = new ArrayList<>();
        String meetingPoint;
        List<String> images = new ArrayList<>();
        List<String> included = new ArrayList<>();
        List<String> notIncluded = new ArrayList<>();
        String cancelPolicy;
        Provider provider;
        List<Integer> ticketTypes = new ArrayList<>();
        int minPaxes;
        int maxPaxes;
        int activityType;
        List<Rate> rates = new ArrayList<>();
        Schedule schedule;
        List<Review> reviews = new ArrayList<>();

        Rate rate(int id) {
            for (Rate rate : rates) if (rate.id == id) return rate;
            return null;
        }

        boolean hasTimes() {
            return !schedule.times.isEmpty();
        }

        /** Whether the activity runs on that day (weekday, closed days, booking window). */
        boolean runsOn(LocalDate date, LocalDate today) {
            if (date.isBefore(today.plusDays(schedule.advanceDays))) return false;
            if (date.isAfter(today.plusDays(schedule.horizonDays))) return false;
            if (!schedule.days.contains(date.getDayOfWeek().getValue())) return false;
            String monthDay = String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
            return !schedule.closed.contains(monthDay);
        }

        /** Whether the time is one the activity starts at ("" for activities without times). */
        boolean startsAt(String time) {
            String t = time == null ? "" : time;
            return hasTimes() ? schedule.times.contains(t) : (t.isEmpty() || t.equals("false"));
        }

        /** Lowest price in USD a single person can book (offers included). */
        double minPriceUsd() {
            double min = Double.MAX_VALUE;
            for (Rate rate : rates) {
                for (int ticket : ticketTypes) {
                    if (rate.price(ticket) >= 0) min = Math.min(min, rate.offer(ticket));
                }
            }
            return min == Double.MAX_VALUE ? 0 : min;
        }

        /** Lowest regular (not discounted) price in USD. */
        double officialPriceUsd() {
            double min = Double.MAX_VALUE;
            for (Rate rate : rates) {
                for (int ticket : ticketTypes) {
                    double price = rate.price(ticket);
                    if (price >= 0) min = Math.min(min, price);
                }
            }
            return min == Double.MAX_VALUE ? 0 : min;
        }
    }

    static final class Zone {
        int id;
        String label;
        String type;
        double latitude;
        double longitude;
        List<Integer> related = new ArrayList<>();
    }

    static final class BabyChair {
        String availability;
        Integer weight;
        int required;
        Integer years;
        Integer supplement;
    }

    static final class Supplement {
        String kind;
        String label;
        /** Percent added to the price. */
        int amount;
        String start;
        String end;
    }

    static final class Vehicle {
        int id;
        String label;
        String type;
        String image;
        int places;
        int largeSuitcase;
        int handSuitcase;
        int advanceHours;
        int cancellationHours;
        double baseUsd;
        double perKmUsd;
        boolean perPassenger;
        BabyChair babyChair;
        List<Supplement> supplements = new ArrayList<>();
    }

    static final class Promo {
        int from;
        int to;
        int vehicle;
        int priority;
    }

    static final class Faq {
        String title;
        String answer;
        int order;
        String lang;
    }

    /** Written out as it is: the field names are the JSON names the app reads. */
    static final class TransferDetails {
        int advance;
        int total_people;
        int reviews;
        int reviews_private;
        int reviews_shared;
        double rating;
        double rating_private;
        double rating_shared;
        double punctuality_rating;
        double vehicle_rating;
        double driver_rating;
        double recommend;
    }

    static final class Transfers {
        int activityId;
        List<Zone> zones = new ArrayList<>();
        List<Vehicle> vehicles = new ArrayList<>();
        List<Promo> promos = new ArrayList<>();
        List<Faq> faqs = new ArrayList<>();
        TransferDetails details;
        Map<String, String> sharedAdvices = new LinkedHashMap<>();
        String particularSharedAdvice;
    }

    static final class Billing {
        String dataType;
        String fiscalName;
        String identification;
        String type;
        String address;
        String postalcode;
        String fiscalCity;
        String fiscalCountry;
    }

    static final class UserSeed {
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
        Billing billing;
    }

    static final class SocialLogin {
        String provider;
        String token;
        String email;
    }

    static final class ReviewSeed {
        String status;
        String rating;
        String comment;
        String answer;
    }

    static final class BookingSeed {
        String type;
        long id;
        int pin;
        String email;
        int activityId;
        int rate;
        Map<String, Integer> tickets = new LinkedHashMap<>();
        int from;
        int to;
        int vehicle;
        int pax;
        String date;
        String time;
        int status;
        String currency;
        String createdAt;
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
        ReviewSeed review;
    }

    static final class MessageSeed {
        int author;
        String content;
        int minutesAgo;
        boolean clientRead;
    }

    static final class ChatSeed {
        int bookingType;
        long bookingId;
        int chatType;
        String createdAt;
        List<MessageSeed> messages = new ArrayList<>();
    }

    static final class GiftCodeSeed {
        String code;
        double amountUsd;
        String redeemedBy;
    }

    static final class Page {
        String title;
        String body;
    }

    // ---- loading

    /** Reads the data file: the given path, else stubs/… under the working directory (the project root in Maven runs), else the class path. */
    static Data load(String path) throws IOException {
        Gson gson = new Gson();
        List<Path> candidates = new ArrayList<>();
        if (path != null && !path.isEmpty()) candidates.add(Paths.get(path));
        candidates.add(Paths.get(System.getProperty("user.dir"), RELATIVE_PATH));
        for (Path candidate : candidates) {
            if (Files.isRegularFile(candidate)) {
                try (Reader reader = Files.newBufferedReader(candidate, StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, Data.class);
                }
            }
        }
        InputStream resource = Data.class.getResourceAsStream("data.json");
        if (resource == null) throw new IOException("Stand-in server data not found: " + candidates);
        try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, Data.class);
        }
    }

    // ---- lookups

    ZoneId zone() {
        return ZoneId.of(city.timeZone);
    }

    List<City> allCities() {
        List<City> all = new ArrayList<>();
        all.add(city);
        all.addAll(nearbyCities);
        return all;
    }

    /** The city a slug names ("nueva-york", "/new-york/", …), or null. */
    City cityBySlug(String slug) {
        if (slug == null) return null;
        String s = slug.trim().toLowerCase();
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        for (City c : allCities()) {
            if (c.slug.equals(s) || (c.aliases != null && c.aliases.contains(s))) return c;
        }
        return null;
    }

    City cityOf(Activity activity) {
        return cityBySlug(activity.city);
    }

    City cityById(int id) {
        for (City c : allCities()) if (c.id == id) return c;
        return null;
    }

    Activity activity(int id) {
        for (Activity a : activities) if (a.id == id) return a;
        return null;
    }

    Activity activityBySlug(String slug) {
        for (Activity a : activities) if (a.slug.equalsIgnoreCase(slug)) return a;
        return null;
    }

    List<Activity> activitiesOf(City c) {
        List<Activity> result = new ArrayList<>();
        for (Activity a : activities) if (a.city.equals(c.slug)) result.add(a);
        return result;
    }

    Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    Service service(int id) {
        for (Service s : services) if (s.id == id) return s;
        return null;
    }

    TicketType ticketType(int id) {
        for (TicketType t : ticketTypes) if (t.id == id) return t;
        return null;
    }

    Zone zone(int id) {
        for (Zone z : transfers.zones) if (z.id == id) return z;
        return null;
    }

    Vehicle vehicle(int id) {
        for (Vehicle v : transfers.vehicles) if (v.id == id) return v;
        return null;
    }

    // ---- money

    boolean sells(String currency) {
        return currency != null && currencies.containsKey(currency.toUpperCase());
    }

    /** The currency asked for when it is sold, else USD. */
    String currencyOr(String currency) {
        return sells(currency) ? currency.toUpperCase() : "USD";
    }

    double convert(double usd, String currency) {
        return Json.round2(usd * currencies.get(currencyOr(currency)).rate);
    }

    double toUsd(double amount, String currency) {
        return amount / currencies.get(currencyOr(currency)).rate;
    }

    String symbol(String currency) {
        return currencies.get(currencyOr(currency)).symbol;
    }

    String money(double usd, String currency) {
        return String.format(java.util.Locale.ROOT, "%s%.2f", symbol(currency), convert(usd, currency));
    }

    /** The app's price object: every currency the app knows, -1 where it is not sold. */
    Map<String, Object> priceJson(double usd) {
        Map<String, Object> price = new LinkedHashMap<>();
        for (String code : new String[]{"EUR", "USD", "GBP", "BRL", "MXN", "ARS", "COP", "CLP", "PEN"}) {
            price.put(code, sells(code) ? convert(usd, code) : -1.0);
        }
        return price;
    }

    // ---- geography

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Price in USD of one vehicle (or one seat of a shared one) between two zones. */
    double vehiclePriceUsd(Vehicle vehicle, Zone from, Zone to) {
        double km = distanceKm(from.latitude, from.longitude, to.latitude, to.longitude);
        return Json.round2(vehicle.baseUsd + vehicle.perKmUsd * km);
    }

    /** Price in USD of a transfer for a number of passengers at a time of day, supplements included. */
    double transferPriceUsd(Vehicle vehicle, Zone from, Zone to, int pax, String time) {
        double price = vehiclePriceUsd(vehicle, from, to) * (vehicle.perPassenger ? pax : 1);
        for (Supplement supplement : vehicle.supplements) {
            if (inRange(time, supplement.start, supplement.end)) price += price * supplement.amount / 100.0;
        }
        return Json.round2(price);
    }

    private static boolean inRange(String time, String start, String end) {
        if (time == null || time.length() < 5 || start == null || end == null) return false;
        String t = time.substring(0, 5);
        return start.compareTo(end) <= 0 ? (t.compareTo(start) >= 0 && t.compareTo(end) < 0)
                : (t.compareTo(start) >= 0 || t.compareTo(end) < 0);
    }

    /** "+N"/"-N" as days from today, or an ISO date. */
    static LocalDate date(String text, LocalDate today) {
        if (text == null || text.isEmpty()) return today;
        if (text.startsWith("+") || text.startsWith("-")) return today.plusDays(Long.parseLong(text.replace("+", "")));
        return LocalDate.parse(text.substring(0, Math.min(10, text.length())));
    }
}
