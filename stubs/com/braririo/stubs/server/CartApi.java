/*
 * Part of the stand-in for the app's web API server (see StandInServer): the cart — on base H
 * v2/cart (POST, PUT v2/cart/{cartId}) and v2/transfers/cart (POST, PUT …/{cartId}); on base A
 * cart/{cartToken}/{cartPin} (the purchase's bookings); and the cart and checkout web pages the cart
 * WebView opens under <base> ({lang}/cart?cart=…&p=…, cart?currency=…, {lang}/checkout…), which turn
 * a paid cart into bookings.
 */
package com.braririo.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CartApi {

    private CartApi() {
    }

    static void register(StandInServer.Router r) {
        r.add("POST", "v2/cart", (c, s) -> addActivity(c, s, null));
        r.add("PUT", "v2/cart/{cartId}", (c, s) -> addActivity(c, s, c.param("cartId")));
        r.add("POST", "v2/transfers/cart", (c, s) -> addTransfer(c, s, null));
        r.add("PUT", "v2/transfers/cart/{cartId}", (c, s) -> addTransfer(c, s, c.param("cartId")));
        r.add("GET", "api/app/cart/{token}/{pin}", CartApi::purchase);

        r.add("GET", "cart", CartApi::cartPage);
        r.add("GET", "{lang}/cart", CartApi::cartPage);
        r.add("POST", "{lang}/cart/delete", CartApi::deleteItem);
        r.add("GET", "{lang}/checkout", CartApi::summaryPage);
        r.add("GET", "{lang}/checkout/empty", CartApi::emptyPage);
        r.add("GET", "{lang}/checkout/error", CartApi::errorPage);
        r.add("GET", "{lang}/checkout/information", CartApi::informationPage);
        r.add("POST", "{lang}/checkout/information", CartApi::saveInformation);
        r.add("GET", "{lang}/checkout/payment", CartApi::paymentPage);
        r.add("POST", "{lang}/checkout/payment", CartApi::pay);
        r.add("GET", "{lang}/checkout/confirmation", CartApi::confirmationPage);
    }

    // ---- API: adding to the cart

    /** The cart a PUT names (answering 404/409 when it can't take items), or null for a POST. */
    private static Store.Cart openCart(Call c, Store store, String cartId) throws IOException {
        if (cartId == null) return null;
        Store.Cart cart = store.carts.get(cartId);
        if (cart == null) {
            c.json(404, Json.error("There is no cart with this id."));
        } else if (cart.purchased) {
            c.json(409, Json.error("This cart has already been paid."));
        }
        return cart;
    }

    private static void addActivity(Call c, Store store, String cartId) throws IOException {
        if (!ActivityApi.authorized(c, store)) return;
        Store.Cart cart = openCart(c, store, cartId);
        if (c.answered()) return;
        JsonObject body = c.json();
        Data data = store.data;
        Store.CartItem item = new Store.CartItem();
        item.kind = "activity";
        Integer activityId = Json.integer(body, "activityId");
        Data.Activity a = activityId == null ? null : data.activity(activityId);
        item.date = ActivityApi.parseDate(Json.str(body, "date"));
        item.time = Json.str(body, "time", "");
        if (item.time.equals("false")) item.time = "";
        item.currency = Json.str(body, "currency", "USD").toUpperCase();
        JsonObject rateJson = Json.object(body, "rate");
        Integer rateId = Json.integer(rateJson, "id");
        for (JsonElement e : Json.array(rateJson, "categories")) {
            if (!e.isJsonObject()) continue;
            Integer ticket = Json.integer(e.getAsJsonObject(), "id");
            Integer quantity = Json.integer(e.getAsJsonObject(), "quantity");
            if (ticket != null && quantity != null) item.tickets.merge(ticket, quantity, Integer::sum);
        }
        String error = null;
        Data.Rate rate = a == null || rateId == null ? null : a.rate(rateId);
        if (a == null || a.transfer) error = "There is no activity with this id.";
        else if (!data.sells(item.currency)) error = "The currency " + item.currency + " is not available.";
        else if (item.date == null) error = "The date is not valid.";
        else if (!a.runsOn(item.date, store.today())) error = "The activity can't be booked for " + item.date + ".";
        else if (!a.startsAt(item.time)) error = "The activity does not start at " + item.time + ".";
        else if (rate == null) error = "The rate is not valid for this activity.";
        else error = checkTickets(store, a, rate, item.tickets);
        if (error == null) {
            int wanted = item.people() + inCart(cart, a.id, item.date, item.time);
            int left = store.remaining(a, item.date, item.time, null);
            if (wanted > left) error = "Only " + left + " places are left for " + item.date + (item.time.isEmpty() ? "" : " " + item.time) + ".";
        }
        if (error != null) {
            c.json(400, Json.error(error));
            return;
        }
        item.activityId = a.id;
        item.rate = rate.id;
        item.priceUsd = Store.ticketsPriceUsd(rate, item.tickets);
        if (cart == null) {
            cart = store.newCart();
            cart.currency = item.currency;
        }
        item.itemId = store.newCartItemId();
        cart.items.add(item);
        List<String> warnings = new ArrayList<>();
        int left = store.remaining(a, item.date, item.time, null) - inCart(cart, a.id, item.date, item.time);
        if (left < 5) warnings.add("Only " + left + " places are left for " + item.date + (item.time.isEmpty() ? "" : " " + item.time) + ".");
        c.json(200, cartJson(store, cart, warnings));
    }

    /** Ticket types of the activity and rate, at least one that can book alone, and the group size. */
    private static String checkTickets(Store store, Data.Activity a, Data.Rate rate, Map<Integer, Integer> tickets) {
        if (tickets.isEmpty()) return "Choose at least one ticket.";
        boolean alone = false;
        int people = 0;
        for (Map.Entry<Integer, Integer> e : tickets.entrySet()) {
            if (e.getValue() <= 0) return "The number of tickets must be positive.";
            if (!a.ticketTypes.contains(e.getKey()) || rate.price(e.getKey()) < 0) return "The ticket type " + e.getKey() + " is not sold with this rate.";
            Data.TicketType type = store.data.ticketType(e.getKey());
            alone |= type != null && type.canBookAlone == 1;
            people += e.getValue();
        }
        if (!alone) return "These tickets can only be booked together with an adult ticket.";
        if (people < a.minPaxes) return "The activity needs at least " + a.minPaxes + " people.";
        if (people > a.maxPaxes) return "The activity takes at most " + a.maxPaxes + " people per booking.";
        return null;
    }

    private static int inCart(Store.Cart cart, int activityId, LocalDate date, String time) {
        int people = 0;
        if (cart == null) return 0;
        for (Store.CartItem i : cart.items) {
            if (i.kind.equals("activity") && i.activityId == activityId && i.date.equals(date) && i.time.equals(time)) people += i.people();
        }
        return people;
    }

    private static void addTransfer(Call c, Store store, String cartId) throws IOException {
        if (!ActivityApi.authorized(c, store)) return;
        Store.Cart cart = openCart(c, store, cartId);
        if (c.answered()) return;
        JsonObject body = c.json();
        Data data = store.data;
        Store.CartItem item = new Store.CartItem();
        item.kind = "transfer";
        Integer from = Json.integer(body, "from");
        Integer to = Json.integer(body, "to");
        Integer vehicleId = Json.integer(body, "vehicle");
        Integer pax = Json.integer(body, "pax");
        item.date = ActivityApi.parseDate(Json.str(body, "date"));
        item.time = Json.str(body, "time", "");
        item.currency = Json.str(body, "currency", "USD").toUpperCase();
        Data.Zone fromZone = from == null ? null : data.zone(from);
        Data.Zone toZone = to == null ? null : data.zone(to);
        Data.Vehicle vehicle = vehicleId == null ? null : data.vehicle(vehicleId);
        LocalTime time = parseTime(item.time);
        String error = null;
        if (fromZone == null || toZone == null || !fromZone.related.contains(toZone.id)) error = "There is no transfer between these places.";
        else if (vehicle == null) error = "The vehicle is not valid.";
        else if (pax == null || pax < 1) error = "The number of passengers is not valid.";
        else if (pax > vehicle.places) error = "The " + vehicle.label + " takes at most " + vehicle.places + " passengers.";
        else if (!data.sells(item.currency)) error = "The currency " + item.currency + " is not available.";
        else if (item.date == null || time == null) error = "The date or the time is not valid.";
        else if (LocalDateTime.of(item.date, time).isBefore(LocalDateTime.now(data.zone()).plusHours(vehicle.advanceHours))) {
            error = "This transfer must be booked at least " + vehicle.advanceHours + " hours in advance.";
        }
        if (error != null) {
            c.json(400, Json.error(error));
            return;
        }
        item.from = fromZone.id;
        item.to = toZone.id;
        item.vehicle = vehicle.id;
        item.pax = pax;
        item.time = time.toString();
        item.priceUsd = data.transferPriceUsd(vehicle, fromZone, toZone, pax, item.time);
        if (cart == null) {
            cart = store.newCart();
            cart.currency = item.currency;
        }
        item.itemId = store.newCartItemId();
        cart.items.add(item);
        c.json(200, cartJson(store, cart, new ArrayList<>()));
    }

    static LocalTime parseTime(String text) {
        try {
            return text == null ? null : LocalTime.parse(text.length() > 5 ? text.substring(0, 5) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String itemTitle(Store store, Store.CartItem item) {
        if (item.kind.equals("transfer")) {
            Data.Zone from = store.data.zone(item.from);
            Data.Zone to = store.data.zone(item.to);
            return "Transfer: " + from.label + " - " + to.label;
        }
        return store.data.activity(item.activityId).name;
    }

    /** CoreNewCartResponseModel. */
    private static Map<String, Object> cartJson(Store store, Store.Cart cart, List<String> warnings) {
        List<Object> items = new ArrayList<>();
        for (Store.CartItem item : cart.items) {
            List<Object> categories = new ArrayList<>();
            int rateId;
            int activityId;
            if (item.kind.equals("transfer")) {
                categories.add(Json.obj("id", 0, "quantity", item.pax));
                rateId = item.vehicle;
                activityId = store.data.transfers.activityId;
            } else {
                for (Map.Entry<Integer, Integer> e : item.tickets.entrySet()) categories.add(Json.obj("id", e.getKey(), "quantity", e.getValue()));
                rateId = item.rate;
                activityId = item.activityId;
            }
            items.add(Json.obj("itemId", String.valueOf(item.itemId), "date", item.date.toString(), "time", item.time,
                    "rate", Json.obj("id", rateId, "categories", categories),
                    "activity", Json.obj("id", activityId, "title", itemTitle(store, item))));
        }
        return Json.obj("cartId", cart.id, "items", items, "warnings", warnings);
    }

    // ---- API: the purchase

    /** ParentDetailBookingCompletedModel: the bookings a paid cart became (none while unpaid). */
    private static void purchase(Call c, Store store) throws IOException {
        Store.Cart cart = store.carts.get(c.param("token"));
        if (cart == null || !cart.pin.equals(c.param("pin"))) {
            Map<String, Object> answer = Json.error("There is no purchase with this cart and pin.");
            answer.put("bookings", null);
            c.json(404, answer);
            return;
        }
        List<Object> bookings = new ArrayList<>();
        for (String key : cart.bookingKeys) {
            Store.Booking b = store.bookings.get(key);
            if (b != null) bookings.add(completed(store, b, c.base()));
        }
        c.json(200, Json.obj("bookings", bookings));
    }

    /** DetailBookingCompletedModel. */
    static Map<String, Object> completed(Store store, Store.Booking b, String base) {
        Data data = store.data;
        Data.City city = Views.city(store, b);
        Data.Activity a = b.isTransfer() ? data.activity(data.transfers.activityId) : data.activity(b.activityId);
        double total = data.convert(b.priceUsd, b.currency);
        String symbol = data.symbol(b.currency);
        Data.Zone from = data.zone(b.from);
        Data.Zone to = data.zone(b.to);
        Map<String, Object> vehicle = b.isTransfer() ? Views.vehicle(data.vehicle(b.vehicle), base)
                : Json.obj("description", null, "bagsCapacity", 0, "handbagsCapacity", 0, "picture", null);
        return Json.obj(
                "actIdioma", a == null ? 0 : a.langId, "actLang", b.language, "actUrl", a == null ? "" : Views.activityUrl(a),
                "bookingType", b.type, "cityId", city.id, "cityName", city.name, "cityUrl", "/" + city.slug,
                "currency", b.currency, "currencySymbol", symbol, "date", b.date.toString(),
                "deposit", total, "depositAmount", total, "depositCurrency", b.currency, "depositCurrencySymbol", symbol,
                "dropOffZoneNameTranslate", b.isTransfer() && to != null ? to.label : null, "email", b.email,
                "gananciaEuros", Json.round2(data.convert(b.priceUsd, "EUR") * data.commissionRate), "id", b.id,
                "isAgencyBooking", false, "language", b.language,
                "latitude", b.isTransfer() ? (from == null ? 0.0 : from.latitude) : (a == null ? 0.0 : a.latitude),
                "longitude", b.isTransfer() ? (from == null ? 0.0 : from.longitude) : (a == null ? 0.0 : a.longitude),
                "mainPictureAct", a == null ? "" : Views.mainPicture(store, a, base),
                "meetingPoint", b.isTransfer() ? null : Views.meetingPoint(a),
                "paidAmount", total, "paidCurrency", b.currency, "paidCurrencySymbol", symbol,
                "pickUpZoneNameTranslate", b.isTransfer() && from != null ? from.label : null,
                "pin", b.isTransfer() ? 0 : b.pin, "randomPin", b.isTransfer() ? b.randomPin() : 0,
                "requestInvoiceBraririo", false, "requestInvoiceProvider", false, "targetBraririo", "app",
                "time", b.time, "title", Views.title(store, b), "totalPaxes", b.people(), "totalPrice", total,
                "totalPriceInDisplayCurrency", total, "trayectoTexto", b.isTransfer() ? Views.route(store, b) : null,
                "vehicle", vehicle);
    }

    // ---- web pages

    private static String lang(Call c) {
        String lang = c.param("lang");
        return lang == null ? "en" : lang;
    }

    /** The cart of the page's cart and p parameters; without them, the cart of the "cart" cookie the app sets (still open). */
    private static Store.Cart pageCart(Call c, Store store) {
        String id = c.query.get("cart");
        if (id == null || id.isEmpty()) {
            String cookie = c.header("Cookie");
            for (String part : cookie == null ? new String[0] : cookie.split(";")) {
                Store.Cart cart = part.trim().startsWith("cart=") ? store.carts.get(part.trim().substring(5)) : null;
                if (cart != null) return cart.purchased ? null : cart;
            }
            return null;
        }
        Store.Cart cart = store.carts.get(id);
        String pin = c.query.get("p");
        return cart != null && pin != null && cart.pin.equals(pin) ? cart : null;
    }

    private static String cartParams(Store.Cart cart) {
        return "cart=" + cart.id + "&p=" + cart.pin;
    }

    private static String currency(Call c, Store store, Store.Cart cart) {
        String currency = c.query.get("currency");
        return store.data.sells(currency) ? currency.toUpperCase() : cart.currency;
    }

    /** Tells the app (bridge "mobileApp") the cart's id, pin and size, and takes its session (window.actions). */
    private static String bridgeScript(Store.Cart cart, String lang) {
        String cartStr = cart == null ? null : Json.COMPACT.toJson(Json.obj(
                "cart", Json.obj("cartId", cart.id, "cartPin", cart.pin, "items", new ArrayList<>(), "totalItems", cart.items.size()),
                "action", "/" + lang + "/cart?" + cartParams(cart), "errors", new ArrayList<>()));
        return "window.actions=window.actions||{};"
                + "window.actions.sessionFromCartToWeb=function(json){var s=typeof json==='string'?JSON.parse(json):json;"
                + "var u=document.getElementById('user');if(u){u.value=s.user;}var t=document.getElementById('token');if(t){t.value=s.token;}"
                + "var e=document.getElementById('email');if(e&&!e.value){e.value=s.user;}return 'ok';};"
                + (cartStr == null ? "" : "if(window.mobileApp&&window.mobileApp.setCartStr){window.mobileApp.setCartStr(" + Json.COMPACT.toJson(cartStr) + ");}");
    }

    private static String itemsTable(Store store, Store.Cart cart, String currency, String lang, boolean deletable) {
        StringBuilder sb = new StringBuilder("<table><tr><th>Item</th><th>Date</th><th>People</th><th>Price</th>" + (deletable ? "<th></th>" : "") + "</tr>");
        for (Store.CartItem item : cart.items) {
            sb.append("<tr><td>").append(Html.escape(itemTitle(store, item))).append("</td><td>").append(item.date)
                    .append(item.time.isEmpty() ? "" : " " + item.time).append("</td><td>").append(people(store, item))
                    .append("</td><td>").append(store.data.money(item.priceUsd, currency)).append("</td>");
            if (deletable) {
                sb.append("<td><form method=\"post\" action=\"/").append(lang).append("/cart/delete?").append(cartParams(cart))
                        .append("\"><input type=\"hidden\" name=\"item\" value=\"").append(item.itemId)
                        .append("\"><button type=\"submit\">Remove</button></form></td>");
            }
            sb.append("</tr>");
        }
        return sb.append("<tr><th colspan=\"3\">Total</th><th>").append(store.data.money(cart.totalUsd(), currency)).append("</th></tr></table>").toString();
    }

    private static String people(Store store, Store.CartItem item) {
        if (item.kind.equals("transfer")) return item.pax + " passenger" + (item.pax == 1 ? "" : "s");
        List<String> parts = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : item.tickets.entrySet()) {
            Data.TicketType type = store.data.ticketType(e.getKey());
            parts.add(e.getValue() + " x " + (type == null ? "ticket" : type.text));
        }
        return Html.escape(String.join(", ", parts));
    }

    private static void cartPage(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased || cart.items.isEmpty()) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        String currency = currency(c, store, cart);
        String body = itemsTable(store, cart, currency, lang, true)
                + "<p><a id=\"checkout\" href=\"/" + lang + "/checkout?" + cartParams(cart) + "&currency=" + currency + "\">Checkout</a></p>";
        c.html(200, Html.page("Your cart", body, bridgeScript(cart, lang)));
    }

    private static void deleteItem(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        String item = c.form().get("item");
        cart.items.removeIf(i -> String.valueOf(i.itemId).equals(item));
        c.redirect(cart.items.isEmpty() ? "/" + lang + "/checkout/empty" : "/" + lang + "/cart?" + cartParams(cart));
    }

    private static void emptyPage(Call c, Store store) throws IOException {
        c.html(200, Html.page("Your cart is empty", "<p>Add an activity or a transfer to your cart to book it.</p>", bridgeScript(null, lang(c))));
    }

    private static void errorPage(Call c, Store store) throws IOException {
        String reason = c.query.getOrDefault("reason", "The payment could not be completed.");
        Store.Cart cart = pageCart(c, store);
        String back = cart == null ? "" : "<p><a href=\"/" + lang(c) + "/cart?" + cartParams(cart) + "\">Back to the cart</a></p>";
        c.html(200, Html.page("Payment not completed", "<p class=\"error\">" + Html.escape(reason) + "</p>" + back, null));
    }

    private static void summaryPage(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased || cart.items.isEmpty()) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        if (store.data.sells(c.query.get("currency"))) cart.currency = c.query.get("currency").toUpperCase();
        String body = itemsTable(store, cart, cart.currency, lang, false)
                + "<p><a id=\"continue\" href=\"/" + lang + "/checkout/information?" + cartParams(cart) + "\">Continue</a></p>";
        c.html(200, Html.page("Your booking", body, bridgeScript(cart, lang)));
    }

    private static String field(String name, String label, String value, String type) {
        return "<label>" + label + " <input type=\"" + type + "\" id=\"" + name + "\" name=\"" + name + "\" value=\"" + Html.escape(value == null ? "" : value) + "\"></label>";
    }

    private static void informationPage(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased || cart.items.isEmpty()) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        Map<String, String> known = cart.customer;
        String error = c.query.get("error");
        String body = (error == null ? "" : "<p class=\"error\">" + Html.escape(error) + "</p>")
                + "<form method=\"post\" action=\"/" + lang + "/checkout/information?" + cartParams(cart) + "\">"
                + "<input type=\"hidden\" id=\"user\" name=\"user\" value=\"\"><input type=\"hidden\" id=\"token\" name=\"token\" value=\"\">"
                + field("name", "Name", known.get("name"), "text") + field("surname", "Surname", known.get("surname"), "text")
                + field("email", "E-mail", known.get("email"), "email") + field("prefix", "Phone prefix", known.get("prefix"), "text")
                + field("phone", "Phone", known.get("phone"), "tel")
                + "<p><button type=\"submit\">Continue to payment</button></p></form>";
        c.html(200, Html.page("Your details", body, bridgeScript(cart, lang)));
    }

    private static void saveInformation(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased || cart.items.isEmpty()) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        Map<String, String> form = c.form();
        Store.User account = store.session(form.get("user"), form.get("token"));
        String name = value(form, "name", account == null ? null : account.name);
        String surname = value(form, "surname", account == null ? null : account.surname);
        String email = value(form, "email", account == null ? null : account.email);
        String prefix = value(form, "prefix", account == null ? null : account.prefix);
        String phone = value(form, "phone", account == null ? null : account.phone);
        String error = null;
        if (name.isEmpty() || surname.isEmpty()) error = "Write your name and surname.";
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error = "Write a valid e-mail.";
        else if (phone.isEmpty()) error = "Write a phone number.";
        cart.customer.put("name", name);
        cart.customer.put("surname", surname);
        cart.customer.put("email", email);
        cart.customer.put("prefix", prefix);
        cart.customer.put("phone", phone);
        if (account != null) cart.customer.put("account", account.email);
        if (error != null) {
            c.redirect("/" + lang + "/checkout/information?" + cartParams(cart) + "&error=" + java.net.URLEncoder.encode(error, java.nio.charset.StandardCharsets.UTF_8));
            return;
        }
        c.redirect("/" + lang + "/checkout/payment?" + cartParams(cart));
    }

    private static String value(Map<String, String> form, String key, String fallback) {
        String v = form.get(key);
        if (v == null || v.trim().isEmpty()) v = fallback;
        return v == null ? "" : v.trim();
    }

    private static void paymentPage(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased || cart.items.isEmpty()) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        if (!cart.customer.containsKey("email")) {
            c.redirect("/" + lang + "/checkout/information?" + cartParams(cart));
            return;
        }
        String body = "<p>Total: <strong>" + store.data.money(cart.totalUsd(), cart.currency) + "</strong></p>"
                + "<form method=\"post\" action=\"/" + lang + "/checkout/payment?" + cartParams(cart) + "\">"
                + field("holder", "Card holder", cart.customer.get("name") + " " + cart.customer.get("surname"), "text")
                + field("cardNumber", "Card number", "", "text") + field("expiry", "Expiry (MM/YY)", "", "text")
                + field("cvc", "CVC", "", "text") + "<p><button type=\"submit\">Pay</button></p></form>";
        c.html(200, Html.page("Payment", body, bridgeScript(cart, lang)));
    }

    /** Pays the cart: checks the card, checks places again, and turns each item into a booking. */
    private static void pay(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = pageCart(c, store);
        if (cart == null || cart.purchased || cart.items.isEmpty()) {
            c.redirect("/" + lang + "/checkout/empty");
            return;
        }
        Map<String, String> form = c.form();
        String error = cardError(form.get("cardNumber"), form.get("expiry"), form.get("cvc"), store.today());
        if (error == null) error = placesError(store, cart);
        if (error != null) {
            c.redirect("/" + lang + "/checkout/error?" + cartParams(cart) + "&reason=" + java.net.URLEncoder.encode(error, java.nio.charset.StandardCharsets.UTF_8));
            return;
        }
        String owner = cart.customer.getOrDefault("account", cart.customer.get("email"));
        for (Store.CartItem item : cart.items) {
            Store.Booking b = new Store.Booking();
            b.type = item.kind;
            b.id = store.newBookingId(item.kind.equals("transfer"));
            b.pin = store.newPin();
            b.email = owner;
            b.activityId = item.activityId;
            b.rate = item.rate;
            b.tickets.putAll(item.tickets);
            b.from = item.from;
            b.to = item.to;
            b.vehicle = item.vehicle;
            b.pax = item.pax;
            b.date = item.date;
            b.time = item.time;
            b.status = 2;
            b.currency = cart.currency;
            b.createdAt = store.today();
            b.name = cart.customer.get("name");
            b.surname = cart.customer.get("surname");
            b.phonePrefix = cart.customer.get("prefix");
            b.phone = cart.customer.get("phone");
            b.language = lang;
            b.priceUsd = item.priceUsd;
            b.cartId = cart.id;
            if (b.isTransfer()) {
                b.pickUpData = new ArrayList<>(List.of(store.data.zone(item.from).label, ""));
                b.dropOffData = new ArrayList<>(List.of(store.data.zone(item.to).label, ""));
                b.checkedLuggage = item.pax;
            }
            store.bookings.put(b.key(), b);
            cart.bookingKeys.add(b.key());
        }
        cart.purchased = true;
        c.redirect("/" + lang + "/checkout/confirmation?" + cartParams(cart));
    }

    /** A card number passing the Luhn check, an expiry not past and a 3 or 4 digit code. */
    static String cardError(String number, String expiry, String cvc, LocalDate today) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{13,19}")) return "The card number is not valid.";
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        if (sum % 10 != 0) return "The card number is not valid.";
        String e = expiry == null ? "" : expiry.trim();
        if (!e.matches("\\d{2}/\\d{2}")) return "The expiry date is not valid.";
        int month = Integer.parseInt(e.substring(0, 2));
        if (month < 1 || month > 12) return "The expiry date is not valid.";
        if (YearMonth.of(2000 + Integer.parseInt(e.substring(3)), month).isBefore(YearMonth.from(today))) return "The card has expired.";
        if (cvc == null || !cvc.trim().matches("\\d{3,4}")) return "The security code is not valid.";
        return null;
    }

    private static String placesError(Store store, Store.Cart cart) {
        for (Store.CartItem item : cart.items) {
            if (!item.kind.equals("activity")) continue;
            Data.Activity a = store.data.activity(item.activityId);
            int wanted = inCart(cart, item.activityId, item.date, item.time);
            int left = store.remaining(a, item.date, item.time, null);
            if (!a.runsOn(item.date, store.today())) return a.name + " can no longer be booked for " + item.date + ".";
            if (wanted > left) return "Only " + left + " places are left for " + a.name + " on " + item.date + ".";
        }
        return null;
    }

    private static void confirmationPage(Call c, Store store) throws IOException {
        String lang = lang(c);
        Store.Cart cart = store.carts.get(c.query.getOrDefault("cart", ""));
        if (cart == null || !cart.pin.equals(c.query.get("p")) || !cart.purchased) {
            c.html(404, Html.page("Purchase not found", "<p>There is no purchase with this cart and pin.</p>", null));
            return;
        }
        StringBuilder sb = new StringBuilder("<p>Thank you! These are your bookings:</p><ul>");
        for (String key : cart.bookingKeys) {
            Store.Booking b = store.bookings.get(key);
            if (b == null) continue;
            sb.append("<li>").append(key).append(" - ").append(Html.escape(Views.title(store, b))).append(", ").append(b.date)
                    .append(b.time.isEmpty() ? "" : " " + b.time).append(" - <a href=\"/").append(lang).append("/voucher/").append(b.id)
                    .append('/').append(b.voucherPin()).append('/').append(b.isTransfer() ? 2 : 1).append("/pdf\">Voucher</a></li>");
        }
        c.html(200, Html.page("Booking confirmed", sb.append("</ul>").toString(), null));
    }
}
