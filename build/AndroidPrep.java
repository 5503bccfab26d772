import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, phase generate-sources) with `java AndroidPrep.java key=value...`.
 *
 * 1. Unpacks every AAR listed in aarList (written by maven-dependency-plugin:build-classpath) into work/NAME/,
 *    patching library resources that Debian's aapt (v1) cannot read (see patchValues/expandMacros).
 * 2. Extracts each AAR's classes.jar and libs/*.jar into classes/ (= target/classes) so kotlinc, javac and surefire
 *    all see the library classes.
 * 3. Runs aapt once over the app's res/ and every library res/ (app first = highest priority), generating
 *    the app's R.java (final ids) into gen/ plus a small R class for every library package (see
 *    writeLibraryRClasses), and the resources apk (resources.arsc + compiled xml + manifest) that Robolectric
 *    loads, into out/resources.ap_.
 * 4. Copies src/ into srcOut/, leaving out each file named in outOfBuild (one path a line, relative to src/;
 *    blank lines and lines starting with # are skipped): kotlinc and javac both compile srcOut/.
 * Options (key=value): aarList work classes gen out manifest res assets framework [aapt] [maxSdk] [skipRes=name,...]
 *    [src outOfBuild srcOut]
 */
public class AndroidPrep {

    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path aarList = Paths.get(req("aarList"));
        Path work = Paths.get(req("work"));
        Path classes = Paths.get(req("classes"));
        Path gen = Paths.get(req("gen"));
        Path out = Paths.get(req("out"));
        Path manifest = Paths.get(req("manifest"));
        Path appRes = Paths.get(req("res"));
        Path appAssets = Paths.get(req("assets"));
        String framework = req("framework");
        String aapt = opt.getOrDefault("aapt", "aapt");
        Set<String> skipRes = new HashSet<>(Arrays.asList(opt.getOrDefault("skipRes", "").split(",")));

        if (opt.containsKey("src")) copySources(Paths.get(req("src")), Paths.get(req("outOfBuild")), Paths.get(req("srcOut")));
        long t0 = System.currentTimeMillis();
        // the AAR files (in the local Maven repository), as listed by dependency:build-classpath -DincludeTypes=aar
        List<Path> aars = new ArrayList<>();
        for (String s : Files.readString(aarList).trim().split(File.pathSeparator))
            if (!s.isBlank()) aars.add(Paths.get(s.trim()));
        aars.sort(Comparator.comparing(p -> p.getFileName().toString()));
        // if the set of AARs changed since the last build (a version bump), classes of the old ones would linger in
        // target/classes: start both folders afresh (compilation follows this step anyway)
        String set = aars.stream().map(Path::toString).collect(Collectors.joining("\n"));
        Path setFile = work.resolve(".aar-set");
        if (Files.exists(setFile) && !Files.readString(setFile).equals(set)) {
            System.out.println("[android-prep] AAR set changed: clearing " + work + " and " + classes);
            deleteTree(work);
            deleteTree(classes);
        }
        Files.createDirectories(work);
        Files.createDirectories(classes);
        Files.writeString(setFile, set);
        Path stamps = classes.resolve("META-INF/aar-stamps");
        Files.createDirectories(stamps);

        List<Lib> libs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve(name);
            Path done = dir.resolve(".unpacked");
            String doneKey = "maxSdk=" + opt.getOrDefault("maxSdk", "1000");
            if (!Files.exists(done) || !Files.readString(done).equals(doneKey)
                    || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, null);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) patchResDir(res, name);
                Files.writeString(done, doneKey);
            }
            Path stamp = stamps.resolve(name);
            if (!Files.exists(stamp)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libsDir = dir.resolve("libs");
                if (Files.isDirectory(libsDir)) {
                    try (Stream<Path> s = Files.list(libsDir)) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path j : jars) unzip(j, classes, AndroidPrep::keepClassEntry);
                Files.writeString(stamp, "");
            }
            libs.add(new Lib(name, dir));
        }
        long t1 = System.currentTimeMillis();
        System.out.println("[android-prep] " + libs.size() + " AARs unpacked/checked in " + (t1 - t0) + " ms");

        // ---- aapt ----
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(out);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        String appPkg = packageOf(manifest);
        TreeSet<String> extra = new TreeSet<>();
        // aapt v1: for a resource defined in several -S folders the first wins. The app comes first; no resource
        // (other than ids, attrs and styleables, which merge) is defined by two of the libraries used here.
        for (Lib l : libs) {
            Path res = l.dir.resolve("res");
            if (Files.isDirectory(res) && !skipRes.contains(l.name)) { cmd.add("-S"); cmd.add(res.toString()); }
            Path rtxt = l.dir.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String p = packageOf(l.dir.resolve("AndroidManifest.xml"));
                if (p != null && !p.equals(appPkg)) extra.add(p);
            }
        }
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        Files.writeString(out.resolve("aapt.log"), log);
        for (String line : log.split("\n")) {
            // aapt v1 prints harmless "ResourceType W ..." / "No known package" noise while reading the framework table
            if (rc != 0 || (!line.contains("ResourceType") && !line.isBlank())) System.out.println("[aapt] " + line);
        }
        if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc + " (full log: " + out.resolve("aapt.log") + ")");
        writeLibraryRClasses(gen, appPkg, extra);
        Files.copy(manifest, out.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("[android-prep] aapt: " + extra.size() + " library R classes + " + appPkg + ".R in "
                + (System.currentTimeMillis() - t1) + " ms");
    }

    record Lib(String name, Path dir) {}

    static void copySources(Path src, Path list, Path srcOut) throws IOException {
        Set<String> out = new HashSet<>();
        for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim());
        deleteTree(srcOut);
        int n = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            if (out.remove(rel)) continue;
            Path t = srcOut.resolve(rel);
            Files.createDirectories(t.getParent());
            Files.copy(f, t, StandardCopyOption.COPY_ATTRIBUTES);
            n++;
        }
        if (!out.isEmpty()) throw new IOException("named in " + list + " but not in " + src + ": " + out);
        System.out.println("[android-prep] " + n + " sources in the build, " + (files.size() - n) + " left out (" + list.getFileName() + ")");
    }

    static final Pattern COMMENT = Pattern.compile("/\\*.*?\\*/|(?m)^\\s*//[^\\n]*$", Pattern.DOTALL);
    static final Pattern INNER = Pattern.compile("public static final class (\\w+) \\{");

    /**
     * aapt's --extra-packages would write a full copy of R.java (~2.7 MB with javadoc) per library package.
     * Instead the app's R inner classes are made non-final and each library gets a small R whose inner
     * classes extend the app's: getstatic androidx/appcompat/R$attr.x resolves to the inherited field
     * (JVMS 5.4.3.2), and javac/kotlinc see the inherited constants. All ids are the app's final ids.
     */
    static void writeLibraryRClasses(Path gen, String appPkg, Set<String> libPkgs) throws IOException {
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = COMMENT.matcher(Files.readString(appR)).replaceAll("");
        r = r.replaceAll("(?m)^\\s*\\n", "");
        List<String> inner = new ArrayList<>();
        Matcher m = INNER.matcher(r);
        while (m.find()) inner.add(m.group(1));
        r = INNER.matcher(r).replaceAll("public static class $1 {");
        Files.writeString(appR, r);
        for (String pkg : libPkgs) {
            StringBuilder sb = new StringBuilder("/* generated by AndroidPrep: ids are those of " + appPkg + ".R */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String c : inner)
                sb.append("    public static final class ").append(c).append(" extends ").append(appPkg).append(".R.").append(c)
                  .append(" {\n        private ").append(c).append("() {}\n    }\n");
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    static boolean keepClassEntry(String name) {
        if (name.equals("META-INF/MANIFEST.MF")) return false;
        if (name.endsWith("module-info.class")) return false;   // would turn target/classes into a module
        if (name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA") || name.endsWith(".DSA"))) return false;
        return true;
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String packageOf(Path manifest) throws IOException {
        Matcher m = PKG.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- resource patches for aapt v1

    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)(/>|>\\s*</id>)");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_REF = Pattern.compile("\"@id/");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static void patchResDir(Path res, String lib) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
        // pass 1: collect <macro> definitions (aapt2 only) and drop them
        Map<String, String> macros = new HashMap<>();
        for (Path x : xmls) {
            if (!x.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(x);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(x, MACRO.matcher(s).replaceAll(""));
        }
        // resource folders qualified for a newer API than the framework aapt links against (e.g. values-v31 when
        // linking against Debian's API 29 framework-res.apk) reference attributes/colors aapt cannot resolve: drop them
        int maxSdk = Integer.parseInt(opt.getOrDefault("maxSdk", "1000"));
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > maxSdk) {
                    System.out.println("[android-prep] " + lib + ": dropped res/" + d.getFileName() + " (API > " + maxSdk + ")");
                    deleteTree(d);
                }
            }
        }
        xmls.removeIf(p -> !Files.exists(p));
        int patched = 0;
        for (Path x : xmls) {
            String s = Files.readString(x);
            String t = s;
            if (!macros.isEmpty() && t.contains("@macro/")) t = expandMacros(t, macros);
            if (x.getParent().getFileName().toString().startsWith("values")) t = patchValues(t);
            // aapt v1 wants an id to exist before "@id/x" is read; aapt2 does not. "@+id/x" creates it if needed.
            else if (t.contains("\"@id/")) t = ID_REF.matcher(t).replaceAll("\"@+id/");
            if (!t.equals(s)) { Files.writeString(x, t); patched++; }
        }
        if (patched > 0 || !macros.isEmpty())
            System.out.println("[android-prep] patched " + patched + " resource files of " + lib
                    + (macros.isEmpty() ? "" : " (expanded " + macros.size() + " <macro>s)"));
    }

    static String expandMacros(String s, Map<String, String> macros) {
        for (int round = 0; round < 10 && s.contains("@macro/"); round++) {
            Matcher m = MACRO_REF.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    static String patchValues(String s) {
        // aapt2 accepts <id name="x"/>; aapt v1 only <item type="id" name="x"/>
        if (s.contains("<id")) s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
        // aapt v1 rejects a fraction in <dimen>; <item type="dimen"> is its form
        if (s.contains("%</dimen>")) s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        // aapt v1 reads <attr name="android:foo" format="..."/> inside a styleable as a new definition of android:foo
        if (s.contains("<declare-styleable")) {
            Matcher m = STYLEABLE.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                Matcher a = ATTR_TAG.matcher(m.group());
                StringBuilder b = new StringBuilder();
                while (a.find()) {
                    String tag = a.group();
                    if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
                    a.appendReplacement(b, Matcher.quoteReplacement(tag));
                }
                a.appendTail(b);
                String block = b.toString();
                m.appendReplacement(sb, Matcher.quoteReplacement(block));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    // ---------------------------------------------------------------- zip helpers

    interface EntryFilter { boolean keep(String name); }

    static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                if (filter != null && !filter.keep(n)) continue;
                Path p = dest.resolve(n).normalize();
                if (!p.startsWith(dest)) throw new IOException("bad zip entry " + n + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
