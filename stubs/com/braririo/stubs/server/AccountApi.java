/*
 * Part of the stand-in for the app's web API server (see StandInServer): accounts on base A
 * (<base>api/app/) — login, register, reset-pass, the Facebook and Google callbacks, v2/profile,
 * v2/saveProfile (avatar too), v2/fiscalData, v2/saveFiscalData, v2/walletCodeRedeem — and the push
 * token calls checkToken/{email} and DELETE token/{token}.
 */
package com.braririo.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

final class AccountApi {

    static final int MIN_PASSWORD = 8;
    static final String SESSION_EXPIRED = "Your session has expired. Please log in again.";

    private AccountApi() {
    }

    static void register(StandInServer.Router r) {
        r.add("POST", "api/app/login", AccountApi::login);
        r.add("POST", "api/app/register", AccountApi::signUp);
        r.add("POST", "api/app/reset-pass", AccountApi::resetPassword);
        r.add("GET", "api/app/app-login-with-facebook-callback/{token}", (c, s) -> social(c, s, "facebook"));
        r.add("GET", "api/app/app-login-with-facebook-callback/{token}/{city}", (c, s) -> social(c, s, "facebook"));
        r.add("GET", "api/app/android-app-login-with-google-callback/{token}", (c, s) -> social(c, s, "google"));
        r.add("POST", "api/app/v2/profile", AccountApi::profile);
        r.add("POST", "api/app/v2/saveProfile", AccountApi::saveProfile);
        r.add("POST", "api/app/v2/fiscalData", AccountApi::fiscalData);
        r.add("POST", "api/app/v2/saveFiscalData", AccountApi::saveFiscalData);
        r.add("POST", "api/app/v2/walletCodeRedeem", AccountApi::walletCodeRedeem);
        r.add("PUT", "api/app/checkToken/{email}", AccountApi::savePushToken);
        r.add("DELETE", "api/app/token/**", AccountApi::deletePushToken);
    }

    /** {errors, messages, user}: the CoreLoginResponse / CoreProfileResponse shape. */
    private static Map<String, Object> userAnswer(Store.User user, String token, String base, String... messages) {
        Map<String, Object> answer = Json.ok(messages);
        answer.put("user", Views.user(user, token, base));
        return answer;
    }

    private static Map<String, Object> refused(String error) {
        Map<String, Object> answer = Json.error(error);
        answer.put("user", null);
        return answer;
    }

    static Store.User session(Store store, JsonObject body) {
        return store.session(Json.str(body, "email"), Json.str(body, "token"));
    }

    private static void login(Call c, Store store) throws java.io.IOException {
        JsonObject body = c.json();
        Store.User user = store.user(Json.str(body, "user"));
        String pass = Json.str(body, "pass", "");
        if (user == null || user.password == null || user.password.isEmpty() || !user.password.equals(pass)) {
            c.json(200, refused("The e-mail or the password is not correct."));
            return;
        }
        c.json(200, userAnswer(user, store.openSession(user), c.base()));
    }

    private static void signUp(Call c, Store store) throws java.io.IOException {
        JsonObject body = c.json();
        String email = Json.str(body, "email", "").trim();
        String pass = Json.str(body, "pass", "");
        String name = Json.str(body, "name", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            c.json(200, refused("The e-mail is not valid."));
        } else if (store.user(email) != null) {
            // The app knows the server's own texts (StringExt.buildErrorMessage) and shows its translation.
            c.json(200, refused("El correo electrónico " + email + " ya está registrado"));
        } else if (pass.length() < MIN_PASSWORD) {
            c.json(200, refused("The password must have at least " + MIN_PASSWORD + " characters."));
        } else if (name.isEmpty()) {
            c.json(200, refused("The name is mandatory."));
        } else {
            Store.User user = store.newUser(email);
            user.password = pass;
            user.name = name;
            user.surname = Json.str(body, "surname", "").trim();
            user.country = Json.str(body, "country", "");
            user.prefix = Json.str(body, "prefix", "");
            user.phone = Json.str(body, "phone", "");
            Boolean newsletter = Json.bool(body, "newsletter");
            user.newsletter = newsletter != null && newsletter;
            c.json(200, userAnswer(user, store.openSession(user), c.base(), "Welcome, " + user.name + "!"));
        }
    }

    private static void resetPassword(Call c, Store store) throws java.io.IOException {
        String email = Json.str(c.json(), "email", "");
        Store.User user = store.user(email);
        if (user == null) {
            c.json(200, refused("No tenemos a ningún usuario registrado con este email"));
            return;
        }
        store.passwordResets.add(user.email);
        Map<String, Object> answer = Json.ok("We have sent an e-mail to " + user.email + " to reset your password.");
        answer.put("user", null);
        c.json(200, answer);
    }

    /** Facebook and Google callbacks: the provider's token in, the account out. */
    private static void social(Call c, Store store, String provider) throws java.io.IOException {
        String token = c.param("token");
        Store.User user = null;
        for (Data.SocialLogin login : store.data.socialLogins) {
            if (login.provider.equals(provider) && login.token.equals(token)) user = store.user(login.email);
        }
        if (user == null && provider.equals("google")) user = googleAccount(store, token);
        if (user == null) {
            c.json(200, refused("The " + (provider.equals("google") ? "Google" : "Facebook") + " session is not valid."));
            return;
        }
        c.json(200, userAnswer(user, store.openSession(user), c.base()));
    }

    /** A Google id token is a JWT: its payload names the account (found or created by e-mail). */
    private static Store.User googleAccount(Store store, String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            String email = Json.str(claims, "email");
            if (email == null || !email.contains("@")) return null;
            Store.User user = store.user(email);
            if (user == null) {
                user = store.newUser(email);
                user.name = Json.str(claims, "given_name", "");
                user.surname = Json.str(claims, "family_name", "");
            }
            return user;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void profile(Call c, Store store) throws java.io.IOException {
        JsonObject body = c.json();
        Store.User user = session(store, body);
        if (user == null) {
            c.json(200, refused(SESSION_EXPIRED));
            return;
        }
        c.json(200, userAnswer(user, Json.str(body, "token"), c.base()));
    }

    private static void saveProfile(Call c, Store store) throws java.io.IOException {
        JsonObject body = c.json();
        Store.User user = session(store, body);
        String token = Json.str(body, "token");
        if (user == null) {
            c.json(200, refused(SESSION_EXPIRED));
            return;
        }
        String avatar = Json.str(body, "avatar", "");
        if (!avatar.isEmpty()) {
            if (avatar.equals("delete")) {
                user.avatar = null;
                c.json(200, userAnswer(user, token, c.base(), "Your photo has been deleted."));
                return;
            }
            try {
                user.avatar = Base64.getMimeDecoder().decode(avatar);
            } catch (IllegalArgumentException e) {
                c.json(200, refused("The photo could not be read."));
                return;
            }
            user.avatarVersion++;
            c.json(200, userAnswer(user, token, c.base(), "Your photo has been saved."));
            return;
        }
        String newPass = Json.str(body, "newpass", "");
        if (!newPass.isEmpty()) {
            if (!Json.str(body, "oldpass", "").equals(user.password)) {
                c.json(200, refused("The current password is not correct."));
                return;
            }
            if (newPass.length() < MIN_PASSWORD) {
                c.json(200, refused("The password must have at least " + MIN_PASSWORD + " characters."));
                return;
            }
        }
        String newEmail = Json.str(body, "newemail", "").trim();
        if (!newEmail.isEmpty() && !Store.key(newEmail).equals(Store.key(user.email))) {
            if (!newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                c.json(200, refused("The e-mail is not valid."));
                return;
            }
            if (store.user(newEmail) != null) {
                c.json(200, refused("There is already an account with this e-mail."));
                return;
            }
        }
        String name = Json.str(body, "name");
        if (name != null && name.trim().isEmpty()) {
            c.json(200, refused("The name is mandatory."));
            return;
        }
        if (name != null) user.name = name.trim();
        if (body.has("surname") && Json.str(body, "surname") != null) user.surname = Json.str(body, "surname").trim();
        if (Json.str(body, "prefix") != null) user.prefix = Json.str(body, "prefix");
        if (Json.str(body, "phone") != null) user.phone = Json.str(body, "phone");
        if (body.has("birthday")) user.birthday = Json.str(body, "birthday");
        if (body.has("instagram")) user.instagram = Json.str(body, "instagram");
        Boolean newsletter = Json.bool(body, "newsletter");
        if (newsletter != null) user.newsletter = newsletter;
        if (!newPass.isEmpty()) user.password = newPass;
        if (!newEmail.isEmpty() && !Store.key(newEmail).equals(Store.key(user.email))) store.changeEmail(user, newEmail);
        c.json(200, userAnswer(user, token, c.base(), "Your details have been saved."));
    }

    private static Map<String, Object> billingAnswer(Data.Billing billing, String... messages) {
        Map<String, Object> answer = Json.ok(messages);
        answer.put("fiscaldata", Views.billing(billing));
        return answer;
    }

    private static void fiscalData(Call c, Store store) throws java.io.IOException {
        Store.User user = session(store, c.json());
        if (user == null) {
            Map<String, Object> answer = Json.error(SESSION_EXPIRED);
            answer.put("fiscaldata", Views.billing(null));
            c.json(200, answer);
            return;
        }
        c.json(200, billingAnswer(user.billing));
    }

    private static void saveFiscalData(Call c, Store store) throws java.io.IOException {
        JsonObject body = c.json();
        Store.User user = session(store, body);
        String error = null;
        String dataType = Json.str(body, "dataType", "");
        String fiscalName = Json.str(body, "fiscalName", "").trim();
        String identification = Json.str(body, "identification", "").trim();
        if (user == null) error = SESSION_EXPIRED;
        else if (!dataType.equals("1") && !dataType.equals("2")) error = "Choose whether the bill is for a person or a company.";
        else if (fiscalName.isEmpty()) error = "The billing name is mandatory.";
        else if (dataType.equals("2") && identification.isEmpty()) error = "A company needs its tax identification number.";
        if (error != null) {
            Map<String, Object> answer = Json.error(error);
            answer.put("fiscaldata", Views.billing(user == null ? null : user.billing));
            c.json(200, answer);
            return;
        }
        Data.Billing billing = new Data.Billing();
        billing.dataType = dataType;
        billing.fiscalName = fiscalName;
        billing.identification = identification;
        billing.type = Json.str(body, "type", "");
        billing.address = Json.str(body, "address");
        billing.postalcode = Json.str(body, "postalcode");
        billing.fiscalCity = Json.str(body, "fiscalCity");
        billing.fiscalCountry = Json.str(body, "fiscalCountry");
        user.billing = billing;
        c.json(200, billingAnswer(billing, "Your billing details have been saved."));
    }

    /**
     * Gift codes: without key and currency it only checks the code and tells its value in each
     * currency (walletCurrencies); with a currency it adds the value to the wallet.
     */
    private static void walletCodeRedeem(Call c, Store store) throws java.io.IOException {
        JsonObject body = c.json();
        Store.User user = session(store, body);
        String code = Json.str(body, "code", "").trim().toUpperCase(Locale.ROOT);
        Store.GiftCode gift = store.giftCodes.get(code);
        String currency = Json.str(body, "currency", "").trim().toUpperCase(Locale.ROOT);
        String error = null;
        if (user == null) error = SESSION_EXPIRED;
        else if (code.isEmpty()) error = "Write the code of your gift card.";
        else if (gift == null) error = "The code is not valid.";
        else if (gift.redeemedBy != null) error = "This code has already been used.";
        else if (!currency.isEmpty() && !store.data.sells(currency)) error = "The currency " + currency + " is not available.";
        else if (!currency.isEmpty() && user.walletKey != null && !user.walletKey.isEmpty()
                && !user.walletKey.equals(Json.str(body, "key", ""))) error = "The wallet does not match your account.";
        if (error != null) {
            c.json(200, redeemAnswer(Json.error(error), null, null, null));
            return;
        }
        Map<String, Object> values = new java.util.LinkedHashMap<>();
        for (String code3 : store.data.currencies.keySet()) values.put(code3, store.data.convert(gift.amountUsd, code3));
        if (currency.isEmpty()) {
            c.json(200, redeemAnswer(Json.ok("This card is worth " + store.data.money(gift.amountUsd, "USD") + ". Choose the currency of your wallet."),
                    user.walletAmount, user.walletCurrency, values));
            return;
        }
        String walletCurrency = user.walletCurrency == null || user.walletCurrency.isEmpty() ? currency : user.walletCurrency;
        double balanceUsd = user.walletAmount == null ? 0 : store.data.toUsd(user.walletAmount, walletCurrency);
        user.walletCurrency = walletCurrency;
        user.walletAmount = store.data.convert(balanceUsd + gift.amountUsd, walletCurrency);
        if (user.walletKey == null || user.walletKey.isEmpty()) user.walletKey = "WK-" + user.id + "-" + walletCurrency;
        gift.redeemedBy = user.email;
        Map<String, Object> balances = new java.util.LinkedHashMap<>();
        for (String code3 : store.data.currencies.keySet()) balances.put(code3, store.data.convert(balanceUsd + gift.amountUsd, code3));
        c.json(200, redeemAnswer(Json.ok("Your balance is now " + store.data.money(balanceUsd + gift.amountUsd, walletCurrency) + "."),
                user.walletAmount, walletCurrency, balances));
    }

    private static Map<String, Object> redeemAnswer(Map<String, Object> base, Double amount, String currency, Map<String, Object> currencies) {
        base.put("walletAmount", amount == null ? null : String.format(Locale.ROOT, "%.2f", amount));
        base.put("walletCurrency", currency);
        base.put("walletCurrencies", currencies);
        return base;
    }

    private static void savePushToken(Call c, Store store) throws java.io.IOException {
        Store.User user = store.user(c.param("email"));
        JsonObject body = c.json();
        String token = Json.str(body, "token", "");
        if (user == null || token.isEmpty()) {
            c.json(user == null ? 404 : 400, Json.error(user == null ? "There is no account with this e-mail." : "The token is missing."));
            return;
        }
        Store.PushToken push = new Store.PushToken();
        push.token = token;
        push.email = user.email;
        push.lang = Json.str(body, "lang", "en");
        Integer provider = Json.integer(body, "provider");
        push.provider = provider == null ? 1 : provider;
        store.pushTokens.put(token, push);
        c.json(200, Json.ok("The device will get notifications for " + user.email + "."));
    }

    private static void deletePushToken(Call c, Store store) throws java.io.IOException {
        String token = String.join("/", c.rest);
        Store.PushToken removed = store.pushTokens.remove(token);
        if (removed == null) {
            c.json(404, Json.error("Unknown token."));
            return;
        }
        c.json(200, Json.ok("The device will no longer get notifications."));
    }
}
