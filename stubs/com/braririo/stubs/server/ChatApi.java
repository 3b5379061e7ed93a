/*
 * Part of the stand-in for the app's web API server (see StandInServer): the booking chats on base S —
 * {lang}/chats/getToken/{bookingId}/{bookingType}/{chatType}/{authorType}, getThreadInfo/{token},
 * postMessage/{token} (multipart: content and attachments), readMessage/{messageId}/{token} and
 * downloadAttachment/{attachmentId}/{token}.
 */
package com.braririo.stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ChatApi {

    private ChatApi() {
    }

    static void register(StandInServer.Router r) {
        r.add("GET", "{lang}/chats/getToken/{bookingId}/{bookingType}/{chatType}/{authorType}", ChatApi::token);
        r.add("GET", "{lang}/chats/getThreadInfo/{token}", ChatApi::thread);
        r.add("POST", "{lang}/chats/postMessage/{token}", ChatApi::post);
        r.add("GET", "{lang}/chats/readMessage/{messageId}/{token}", ChatApi::read);
        r.add("GET", "{lang}/chats/downloadAttachment/{attachmentId}/{token}", ChatApi::download);
    }

    /** CoreParentBookingChatResponse. */
    private static Map<String, Object> answer(Object info, String... errors) {
        List<String> list = new ArrayList<>(List.of(errors));
        return Json.obj("errors", list, "info", info);
    }

    private static void token(Call c, Store store) throws IOException {
        Long bookingId = BookingApi.parse(c.param("bookingId"));
        int bookingType = c.intParam("bookingType");
        int chatType = c.intParam("chatType");
        Store.Booking booking = bookingId == null || (bookingType != 1 && bookingType != 2) ? null
                : store.booking(bookingType == 2 ? "transfer" : "activity", bookingId);
        if (booking == null) {
            c.json(200, answer(null, "There is no booking with this number."));
            return;
        }
        if (chatType != 0 && chatType != 1) {
            c.json(200, answer(null, "The chat type is not valid."));
            return;
        }
        Store.ChatThread thread = store.thread(bookingType, bookingId, chatType);
        if (thread == null) thread = store.newThread(bookingType, bookingId, chatType);
        c.json(200, answer(Json.obj("token", thread.token)));
    }

    private static Store.ChatThread threadOf(Call c, Store store) throws IOException {
        Store.ChatThread thread = store.threadByToken(c.param("token"));
        if (thread == null) c.json(200, answer(null, "The chat token is not valid."));
        return thread;
    }

    private static void thread(Call c, Store store) throws IOException {
        Store.ChatThread thread = threadOf(c, store);
        if (thread == null) return;
        List<Object> messages = new ArrayList<>();
        for (Store.Message m : thread.messages) messages.add(Views.message(thread, m, c.base(), c.param("lang")));
        c.json(200, answer(Json.obj("id", thread.id, "pnr", thread.bookingId, "type", thread.bookingType,
                "creationTimestamp", Views.chatTime(thread.createdAt), "messageList", messages,
                "chatType", thread.chatType == 1 ? "agency" : "client", "authorType", "client")));
    }

    private static void post(Call c, Store store) throws IOException {
        Store.ChatThread thread = threadOf(c, store);
        if (thread == null) return;
        List<Part> parts = multipart(c.header("Content-Type"), c.body());
        String content = "";
        List<Part> files = new ArrayList<>();
        for (Part part : parts) {
            if (part.filename != null) files.add(part);
            else if ("content".equals(part.name)) content = new String(part.bytes, StandardCharsets.UTF_8).trim();
        }
        if (content.isEmpty() && files.isEmpty()) {
            c.json(200, answer(null, "Write a message or attach a file."));
            return;
        }
        Store.Message message = store.addMessage(thread, 1, content, LocalDateTime.now(StandInServer.CHAT_ZONE));
        message.clientRead = message.createdAt;
        for (Part file : files) {
            String type = file.contentType == null || file.contentType.equals("*/*") ? guessType(file.filename) : file.contentType;
            store.addAttachment(message, file.filename, type, file.bytes);
        }
        c.json(200, answer(Views.message(thread, message, c.base(), c.param("lang"))));
    }

    private static void read(Call c, Store store) throws IOException {
        Store.ChatThread thread = threadOf(c, store);
        if (thread == null) return;
        int id = c.intParam("messageId");
        for (Store.Message m : thread.messages) {
            if (m.id != id) continue;
            if (m.clientRead == null) m.clientRead = LocalDateTime.now(StandInServer.CHAT_ZONE);
            c.json(200, answer(Views.chatTime(m.clientRead)));
            return;
        }
        c.json(200, answer(null, "There is no message with this id in the chat."));
    }

    private static void download(Call c, Store store) throws IOException {
        Store.ChatThread thread = store.threadByToken(c.param("token"));
        int id = c.intParam("attachmentId");
        if (thread != null) {
            for (Store.Message m : thread.messages) {
                for (Store.Attachment a : m.attachments) {
                    if (a.id != id) continue;
                    c.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + a.filename.replace("\"", "") + "\"");
                    c.send(200, a.contentType, a.bytes);
                    return;
                }
            }
        }
        c.json(404, answer(null, "There is no attachment with this id in the chat."));
    }

    static String guessType(String filename) {
        String name = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    // ---- multipart/form-data

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;
    }

    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return parts;
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            byte[] separator = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headerEnd = indexOf(body, separator, start);
            int contentStart = headerEnd + 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                contentStart = headerEnd + 2;
            }
            if (headerEnd >= 0 && headerEnd <= end) {
                Part part = new Part();
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r?\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(line, "name");
                        part.filename = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                part.bytes = java.util.Arrays.copyOfRange(body, Math.min(contentStart, end), end);
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int skipLineBreak(byte[] body, int at) {
        if (at < body.length && body[at] == '\r') at++;
        if (at < body.length && body[at] == '\n') at++;
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
