// Build step run by the pom (generate-sources) with the JDK's single-file launcher:
//  1. puts the classes of every AAR dependency on the class paths (target/classes, test AARs in target/test-classes);
//  2. builds the offline guide's asset database from src/main/sql/guide.sql (sqlite3) into target/assets;
//     patches the AARs' res/ for Debian's aapt v1 and runs aapt over src/main/res, them and the assets: R classes + resources.ap_;
//  3. writes R classes for the library packages and com.braririo.core / com.braririo.app (same ids as com.braririo.R);
//  4. writes Robolectric's test_config.properties;
//  5. copies src/main/java, less the files the pom leaves out, to target/app-src.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All steps share the static base and target paths, which main sets from its first two arguments
 * before calling anything else; every helper resolves its inputs and outputs against them.
 */
public class Prepare {
    static Path base, target;
    static final String APP = "com.braririo";
    /**
     * Library packages for which writeLibraryR writes no R class, even when their AAR carries an
     * R.txt.
     */
    static final Set<String> OWN_R = Set.of("androidx.cardview", "androidx.lifecycle.ktx", "androidx.lifecycle.viewmodel.ktx", "com.github.abdularis.piv");

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory and args[1] the build output directory; both are made
        // absolute so later resolve calls do not depend on the working directory.
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Set<String> leftOut = new HashSet<>();
        // Each further argument may hold several whitespace-separated paths relative to
        // src/main/java; for example "a/B.kt  c/D.java" adds two entries, and the empty piece a
        // leading space produces is dropped.
        for (int i = 2; i < args.length; i++) for (String s : args[i].trim().split("\\s+")) if (!s.isEmpty()) leftOut.add(s);

        // Must come before unpack, because patch substitutes @macro references from MACROS while
        // the main AARs' resources are extracted.
        collectMacros(target.resolve("aars/main"));
        Map<String, Path> libRes = new TreeMap<>();
        Map<String, String> libPackages = new TreeMap<>();
        unpack(target.resolve("aars/main"), target.resolve("classes"), libRes, libPackages);
        // Test AARs pass null maps, so only their jars are extracted; their resources, manifests
        // and R.txt are ignored.
        unpack(target.resolve("aars/test"), target.resolve("test-classes"), null, null);
        Path gen = target.resolve("generated-sources/r");
        // Cleared first so R classes from an earlier run cannot outlive a removed library package.
        deleteTree(gen);
        Files.createDirectories(gen);
        // aapt has to run before writeLibraryR, which reads the app R.java that aapt writes into
        // gen.
        aapt(libRes, gen);
        writeLibraryR(gen, libPackages);
        writeTestConfig();
        copySources(leftOut);
    }

    static void unpack(Path aars, Path out, Map<String, Path> libRes, Map<String, String> libPackages) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> files;
        // Sorted by file name; because Files.write truncates, a class present in two AARs ends up
        // as the copy from the later name.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // classes.jar and every jar under libs/ are expanded into out.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) { copyJar(jar, out); }
                    } else if (libRes != null && n.startsWith("res/") && !e.isDirectory()) {
                        Path dest = target.resolve("aar-res").resolve(name).resolve(n);
                        // dir is the resource folder, e.g. "values-v31" for
                        // res/values-v31/values.xml; "-v31" gives 31 > 29, so that file is
                        // skipped, while "drawable-v21" is kept.
                        String dir = n.split("/")[1];
                        Matcher m = Pattern.compile("-v(\\d+)").matcher(dir);
                        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is decoded and patched; other resources are written byte for
                        // byte.
                        if (n.endsWith(".xml")) data = patch(dir, new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(dest, data);
                        // Recorded for each resource entry, always the same res root for this AAR;
                        // an AAR without res/ files never reaches aapt.
                        libRes.put(name, target.resolve("aar-res").resolve(name).resolve("res"));
                    } else if (libPackages != null && n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        // An AAR whose manifest has no package attribute stays out of libPackages,
                        // so writeLibraryR never reads its R.txt.
                        if (m.find()) libPackages.put(name, m.group(1));
                    } else if (libPackages != null && n.equals("R.txt")) {
                        Path dest = target.resolve("aar-res").resolve(name).resolve("R.txt");
                        Files.createDirectories(dest.getParent());
                        Files.write(dest, zip.getInputStream(e).readAllBytes());
                    }
                }
            }
        }
    }

    static void collectMacros(Path aars) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> files;
        // Not sorted: if two AARs define the same macro name, whichever is read last keeps its
        // value in MACROS.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList()); }
        for (Path aar : files)
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries()))
                    if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                        // Only macro bodies without '<' match; values are trimmed before they are
                        // stored.
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
                    }
            }
    }

    // A class that stubs/ stands in for is not copied over the stand-in compiled into the same folder.
    static boolean standsIn(String top) {
        Path stubs = base.resolve("stubs");
        return Files.exists(stubs.resolve(top + ".java")) || Files.exists(stubs.resolve(top + ".kt"));
    }

    static void copyJar(ZipInputStream jar, Path out) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // META-INF entries are dropped except Kotlin module files and service registrations.
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
            // The top-level name is the entry path minus .class, cut at the first '$', so
            // "a/b/C$D.class" is skipped when stubs/a/b/C.java or stubs/a/b/C.kt exists.
            if (n.endsWith(".class") && standsIn(n.substring(0, n.length() - 6).split("\\$")[0])) continue;
            Path dest = out.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.write(dest, jar.readAllBytes());
        }
    }

    /**
     * Macro name to trimmed value; filled by collectMacros, read by patch.
     */
    static final Map<String, String> MACROS = new HashMap<>();

    // Patches for aapt v1 (Android 10) reading current AAR resources.
    static String patch(String dir, String xml) {
        if (dir.startsWith("values")) {
            // Rewrites <id name="x"/> into the equivalent generic item form.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only dimens whose value ends in '%' become generic dimen items.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // Drops format from redeclared android: attrs, whether it follows the name or, in the
            // next line, precedes it.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
            // Definitions are removed; their values were collected earlier and are inlined below.
            xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        } else if (dir.startsWith("layout") || dir.startsWith("xml")) {
            // Turns id references into declarations, so an id used in a layout or xml file but
            // declared nowhere else still gets an R entry.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        // Up to three passes, so a macro whose value is another macro reference resolves up to
        // three levels; a reference is replaced only when followed by '<' or '"', i.e. as whole
        // element text or a whole attribute value.
        for (int i = 0; i < 3 && xml.contains("@macro/"); i++)
            for (Map.Entry<String, String> e : MACROS.entrySet()) xml = xml.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
        return xml;
    }

    static void aapt(Map<String, Path> libRes, Path gen) throws Exception {
        Path extra = target.resolve("framework-extra");
        Files.createDirectories(extra.resolve("res/values"));
        // A minimal package named android declaring lStar with a fixed public id; it is built into
        // framework-extra.apk and passed with -I ahead of the system framework-res.apk, so
        // references to android:lStar can be resolved.
        Files.writeString(extra.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>");
        Files.writeString(extra.resolve("res/values/values.xml"),
            "<resources><attr name=\"lStar\" format=\"float\"/><public type=\"attr\" name=\"lStar\" id=\"0x1010647\"/></resources>");
        run("aapt", "package", "-f", "-x", "-M", extra.resolve("AndroidManifest.xml").toString(), "-S", extra.resolve("res").toString(),
            "-F", target.resolve("framework-extra.apk").toString());
        // -m creates package folders under -J, and --auto-add-overlay lets library folders add
        // resources the app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-S", base.resolve("src/main/res").toString()));
        // Library res folders follow the app's own, in AAR-name order from the TreeMap.
        for (Path p : libRes.values()) { cmd.add("-S"); cmd.add(p.toString()); }
        cmd.addAll(List.of("-I", target.resolve("framework-extra.apk").toString(), "-I", "/usr/share/android-framework-res/framework-res.apk"));
        Path assets = assets();
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd.toArray(new String[0]));
        Path r = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Removes final from R's nested classes so the R classes written by writeLibraryR can
        // extend them.
        Files.writeString(r, Files.readString(r).replace("public static final class", "public static class"));
    }

    // The assets packed into resources.ap_: a copy of src/main/assets plus the guide database that AbsOpenHelper
    // copies on first open, databases/<db_name formatted with city_name_load_guide_offline>, built by sqlite3
    // from src/main/sql/guide.sql.
    static Path assets() throws Exception {
        Path out = target.resolve("assets");
        // Rebuilt each run so deleted assets and an old database do not linger.
        deleteTree(out);
        Path src = base.resolve("src/main/assets");
        if (Files.isDirectory(src)) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            for (Path p : files) {
                Path dest = out.resolve(src.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path sql = base.resolve("src/main/sql/guide.sql");
        if (Files.exists(sql)) {
            String strings = Files.readString(base.resolve("src/main/res/values/strings.xml"));
            // The file name is db_name formatted with city_name_load_guide_offline; for example
            // "%s.db" and "abc" give databases/abc.db.
            String name = String.format(stringResource(strings, "db_name"), stringResource(strings, "city_name_load_guide_offline"));
            Path db = out.resolve("databases").resolve(name);
            Files.createDirectories(db.getParent());
            // -bail makes sqlite3 stop at the first failing statement; run then throws on its
            // non-zero exit code.
            run("sqlite3", "-bail", db.toString(), ".read \"" + sql + "\"");
        }
        return out;
    }

    static String stringResource(String xml, String name) {
        // The name goes into the pattern unescaped and the first match wins; a value containing
        // '<' does not match at all.
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) throw new IllegalStateException("string " + name + " missing in src/main/res/values/strings.xml");
        return m.group(1);
    }

    // R of each library package (and of com.braririo.core / com.braririo.app): nested classes that inherit the app R's fields.
    static void writeLibraryR(Path gen, Map<String, String> libPackages) throws IOException {
        Map<String, Set<String>> types = new TreeMap<>();
        for (Map.Entry<String, String> e : libPackages.entrySet()) {
            Path rtxt = target.resolve("aar-res").resolve(e.getKey()).resolve("R.txt");
            if (!Files.exists(rtxt) || OWN_R.contains(e.getValue()) || e.getValue().equals(APP)) continue;
            Set<String> t = types.computeIfAbsent(e.getValue(), k -> new TreeSet<>());
            // R.txt lines look like "int string app_name 0x..."; f[1] is the resource type, and
            // lines with fewer than three fields are skipped. Libraries sharing a package merge
            // their types.
            for (String line : Files.readAllLines(rtxt)) { String[] f = line.split(" "); if (f.length > 2) t.add(f[1]); }
        }
        Set<String> appTypes = new TreeSet<>();
        // Depends on aapt() having rewritten the nested classes to "public static class".
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(Files.readString(gen.resolve(APP.replace('.', '/')).resolve("R.java")));
        while (m.find()) appTypes.add(m.group(1));
        types.put(APP + ".core", appTypes);
        // Both packages get every app type, so R used from them resolves like com.braririo.R.
        types.put(APP + ".app", appTypes);
        for (Map.Entry<String, Set<String>> e : types.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            // Only types the app R also has are written; a library listing attr and string against
            // an app R with only string gets just R.string.
            for (String t : e.getValue()) if (appTypes.contains(t)) sb.append("  public static final class ").append(t).append(" extends ").append(APP).append(".R.").append(t).append(" {}\n");
            sb.append("}\n");
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    static void writeTestConfig() throws IOException {
        // Placed under test-classes so Robolectric finds it on the test class path; it names the
        // manifest, the aapt-built resources.ap_ and the app package.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_custom_package=" + APP + "\n");
    }

    static void copySources(Set<String> leftOut) throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path p : files) {
            // Separators are normalised to '/' so leftOut entries match on any platform.
            String rel = src.relativize(p).toString().replace('\\', '/');
            if (leftOut.contains(rel)) continue;
            Path dest = out.resolve(rel);
            Files.createDirectories(dest.getParent());
            Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order visits children before their folders, so each directory is empty when
        // deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read fully before waitFor, so the child cannot block on a full pipe; stderr is
        // merged into it.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        // Blank lines and aapt's "is beyond type entryCount" lines are dropped from the echoed
        // output.
        for (String line : out.split("\n")) if (!line.contains("is beyond type entryCount") && !line.isBlank()) System.out.println(line);
        // Any non-zero exit stops the build, with the full command in the message.
        if (rc != 0) throw new IllegalStateException(String.join(" ", cmd) + " failed: " + rc);
    }
}
