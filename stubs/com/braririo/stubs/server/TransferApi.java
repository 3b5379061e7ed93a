/*
 * Part of the stand-in for the app's web API server (see StandInServer): transfers on base H (Bearer
 * token) — v2/transfers/{cityId}/general-data, promos, faqs, zones, zones/{from} and
 * zones/{from}/{to}/vehicles, with prices worked out from the zones' distance and each vehicle's rates.
 */
package com.braririo.stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TransferApi {

    private TransferApi() {
    }

    static void register(StandInServer.Router r) {
        r.add("GET", "v2/transfers/{cityId}/general-data", TransferApi::generalData);
        r.add("GET", "v2/transfers/{cityId}/promos", TransferApi::promos);
        r.add("GET", "v2/transfers/{cityId}/faqs", TransferApi::faqs);
        r.add("GET", "v2/transfers/{cityId}/zones", TransferApi::zones);
        r.add("GET", "v2/transfers/{cityId}/zones/{from}", TransferApi::zone);
        r.add("GET", "v2/transfers/{cityId}/zones/{from}/{to}/vehicles", TransferApi::vehicles);
    }

    /** Checks the token and that the city is the one with transfers; answers 401/404 if not. */
    private static boolean check(Call c, Store store) throws IOException {
        if (!ActivityApi.authorized(c, store)) return false;
        if (c.intParam("cityId") != store.data.city.id) {
            c.json(404, Json.error("There are no transfers in this city."));
            return false;
        }
        return true;
    }

    private static void generalData(Call c, Store store) throws IOException {
        if (!check(c, store)) return;
        Data.Transfers t = store.data.transfers;
        c.json(200, Json.obj("sharedAdvices", t.sharedAdvices, "particularSharedAdvice", t.particularSharedAdvice, "transferDetails", t.details));
    }

    private static Map<String, Object> destination(Data.Zone zone) {
        return Json.obj("id", zone.id, "label", zone.label);
    }

    private static void promos(Call c, Store store) throws IOException {
        if (!check(c, store)) return;
        Data data = store.data;
        List<Data.Promo> promos = new ArrayList<>(data.transfers.promos);
        promos.sort(Comparator.comparingInt(p -> p.priority));
        List<Object> list = new ArrayList<>();
        for (Data.Promo p : promos) {
            Data.Zone from = data.zone(p.from);
            Data.Zone to = data.zone(p.to);
            Data.Vehicle v = data.vehicle(p.vehicle);
            if (from == null || to == null || v == null) continue;
            list.add(Json.obj("from", destination(from), "to", destination(to), "priority", p.priority, "currency", "USD",
                    "isShared", v.type.equals("shared"), "prices", data.priceJson(data.vehiclePriceUsd(v, from, to))));
        }
        c.json(200, list);
    }

    private static void faqs(Call c, Store store) throws IOException {
        if (!check(c, store)) return;
        String lang = c.query.getOrDefault("lang", "en");
        List<Data.Faq> faqs = new ArrayList<>();
        for (Data.Faq f : store.data.transfers.faqs) if (f.lang.equals(lang)) faqs.add(f);
        if (faqs.isEmpty()) for (Data.Faq f : store.data.transfers.faqs) if (f.lang.equals("en")) faqs.add(f);
        faqs.sort(Comparator.comparingInt(f -> f.order));
        List<Object> list = new ArrayList<>();
        for (Data.Faq f : faqs) list.add(Json.obj("title", f.title, "answer", f.answer, "orden", f.order, "lang", f.lang));
        c.json(200, list);
    }

    /** CoreTransferZoneModel with the zones it reaches (theirs left out). */
    private static Map<String, Object> zoneJson(Store store, Data.Zone zone, boolean withRelated) {
        List<Object> related = null;
        if (withRelated) {
            related = new ArrayList<>();
            for (int id : zone.related) {
                Data.Zone other = store.data.zone(id);
                if (other != null) related.add(zoneJson(store, other, false));
            }
        }
        return Json.obj("id", zone.id, "label", zone.label, "type", zone.type, "related", related);
    }

    private static void zones(Call c, Store store) throws IOException {
        if (!check(c, store)) return;
        List<Object> zones = new ArrayList<>();
        for (Data.Zone zone : store.data.transfers.zones) if (!zone.related.isEmpty()) zones.add(zoneJson(store, zone, true));
        c.json(200, Json.obj("zones", zones));
    }

    private static void zone(Call c, Store store) throws IOException {
        if (!check(c, store)) return;
        Data.Zone zone = store.data.zone(c.intParam("from"));
        if (zone == null) {
            c.json(404, Json.error("There is no zone with this id."));
            return;
        }
        c.json(200, zoneJson(store, zone, true));
    }

    /** CoreTransferVehicleModel list: each vehicle with its price between the two zones. */
    private static void vehicles(Call c, Store store) throws IOException {
        if (!check(c, store)) return;
        Data data = store.data;
        Data.Zone from = data.zone(c.intParam("from"));
        Data.Zone to = data.zone(c.intParam("to"));
        if (from == null || to == null || !from.related.contains(to.id)) {
            c.json(404, Json.error("There is no transfer between these places."));
            return;
        }
        List<Object> list = new ArrayList<>();
        for (Data.Vehicle v : data.transfers.vehicles) {
            Data.BabyChair chair = v.babyChair;
            List<Object> supplements = new ArrayList<>();
            for (Data.Supplement s : v.supplements) {
                supplements.add(Json.obj("kind", s.kind, "label", s.label, "amount", s.amount, "start", s.start, "end", s.end));
            }
            list.add(Json.obj("id", v.id, "label", v.label, "advance", v.advanceHours, "image", c.base() + "img/transfers/" + v.image + ".jpg",
                    "places", v.places, "large_suitcase", v.largeSuitcase, "hand_suitcase", v.handSuitcase, "type", v.type,
                    "cancellation", v.cancellationHours, "prices", data.priceJson(data.vehiclePriceUsd(v, from, to)),
                    "babyChair", Json.obj("availability", chair.availability, "weight", chair.weight, "required", chair.required,
                            "years", chair.years, "supplement", chair.supplement),
                    "supplements", supplements));
        }
        c.json(200, list);
    }
}
