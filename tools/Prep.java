// The build's Android step, run by Maven (exec-maven-plugin, generate-sources) with the Java source
// launcher: java tools/Prep.java basedir=... package=...
// It copies the sources that are in the build (src/main/java less tools/out-list.txt), unpacks the
// AARs that maven-dependency-plugin copied to target/aar, rewrites their resources for Debian's
// aapt (v1, framework API 29), merges the manifests, runs aapt for R and the resource apk, writes
// the libraries' R classes from their R.txt, and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class Prep {
    /**
     * Namespace URI used with getAttributeNS and setAttributeNS to read and write android:
     * attributes in the parsed manifests and resource files.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";
    /**
     * The framework apk serves two roles: readFrameworkAttrs dumps it to learn which android:
     * attributes exist, and runAapt passes it to aapt with -I.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Resource directories qualified -vN with N above this value are skipped by copyRes.
     */
    static final int MAX_SDK = 29;

    /**
     * Set once at the start of main; every other method resolves its paths from these.
     */
    static Path base, target, android;
    static String pkg;
    /**
     * Filled by readFrameworkAttrs, so that must run before rewriteResources and mergeManifests,
     * which drop android: attributes missing from this set; if the dump yields nothing, the set
     * stays empty.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Filled by rewriteStyleables while resources are copied and read when generated.xml is
     * written; a TreeSet keeps that file in sorted, repeatable order.
     */
    static Set<String> unknownAndroidAttrs = new TreeSet<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so a value may itself contain '='. An argument
        // with no '=' gives index -1 and substring throws. A later duplicate key replaces an
        // earlier one.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        base = Paths.get(a.getOrDefault("basedir", ".")).toAbsolutePath();
        pkg = a.getOrDefault("package", "com.melvevik.app");
        target = base.resolve("target");
        android = target.resolve("android");
        copySources();
        readFrameworkAttrs();
        // Only the main-scope libraries are kept; test-scope AARs only contribute classes to
        // test-classes, not resources, manifests or R classes.
        List<Lib> libs = unpack("main", target.resolve("classes"));
        unpack("test", target.resolve("test-classes"));
        // order must run before rewriteResources, because the numbered resource directories and
        // the -S order follow this list.
        order(libs);
        List<Path> resDirs = rewriteResources(libs, Paths.get(a.getOrDefault("res", base.resolve("src/main/res").toString())));
        mergeManifests(libs);
        Path assets = android.resolve("assets");
        // Recreated on each run so assets left from an earlier run never reach aapt's -A.
        deleteTree(assets);
        Files.createDirectories(assets);
        Path appAssets = Paths.get(a.getOrDefault("assets", base.resolve("src/main/assets").toString()));
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        // runAapt needs the merged manifest and the resource directories built above.
        // writeLibraryR reads the R.txt that aapt writes, and it writes under the directory
        // runAapt clears, so it must come after.
        runAapt(resDirs, assets);
        writeLibraryR(libs);
        writeTestConfig(assets);
    }

    // ---- sources ----
    static void copySources() throws IOException {
        // out is emptied and refilled on each run.
        Path src = base.resolve("src/main/java"), out = target.resolve("generated-sources/app");
        // Entries are compared with src.relativize(p).toString(), so they must be relative paths
        // using the platform separator, e.g. com/x/Foo.java on Unix; entries are trimmed, and
        // blank lines and lines starting with # are ignored.
        Set<String> left = new HashSet<>();
        Path list = base.resolve("tools/out-list.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                l = l.trim();
                if (!l.isEmpty() && !l.startsWith("#")) left.add(l);
            }
        // Without this delete, Files.copy (no REPLACE_EXISTING) would throw on the second run, and
        // files newly listed in out-list.txt would linger.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString();
                if (left.contains(rel)) continue;
                Path d = out.resolve(rel);
                Files.createDirectories(d.getParent());
                Files.copy(p, d);
            }
        }
    }

    // ---- AARs ----
    static class Lib {
        /**
         * name is the AAR file name minus .aar; group and artifact come from the pom and form the
         * "group:artifact" key used by order; pkg is the manifest's package attribute, or null
         * when absent.
         */
        String name, group, artifact, pkg;
        Path dir;
        /**
         * Dependency keys in the same "group:artifact" form, with versions dropped.
         */
        List<String> deps = new ArrayList<>();
    }

    /**
     * Returns one Lib per .aar in target/aar/<scope>, in file-name order, or an empty list when
     * that directory is missing.
     */
    static List<Lib> unpack(String scope, Path classes) throws IOException {
        List<Lib> libs = new ArrayList<>();
        Path from = target.resolve("aar/" + scope);
        if (!Files.isDirectory(from)) return libs;
        List<Path> aars;
        try (Stream<Path> s = Files.list(from)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // The marker in the classes directory records the AAR names joined by newlines, so an
        // unchanged set lets later runs skip unzipping.
        Path marker = classes.resolve(".aars-" + scope);
        String stamp = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        // Fresh only if the exact same names appear in the same sorted order; adding or removing
        // one AAR makes every library unpack again.
        boolean fresh = Files.exists(marker) && Files.readString(marker).equals(stamp);
        for (Path aar : aars) {
            Lib lib = new Lib();
            lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            lib.dir = android.resolve("aars/" + lib.name);
            // Even when fresh, a library whose unpacked directory is gone is unpacked again on its
            // own.
            if (!fresh || !Files.isDirectory(lib.dir)) {
                deleteTree(lib.dir);
                unzip(aar, lib.dir);
                try (Stream<Path> s = Files.walk(lib.dir)) {
                    // Every jar inside the AAR, not just classes.jar, is merged into the shared
                    // classes directory; a later jar's file at the same path replaces the earlier
                    // one.
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzipClasses(jar, classes);
                }
            }
            // Lib objects are rebuilt on every run, so the pom and manifest are read even when
            // unzipping was skipped.
            Path pom = from.resolve(lib.name + ".pom");
            if (Files.exists(pom)) readPom(lib, Files.readString(pom));
            Path manifest = lib.dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The first package="..." anywhere in the raw manifest text is taken.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) lib.pkg = m.group(1);
            }
            libs.add(lib);
        }
        Files.createDirectories(classes);
        // Written only after the loop, so if unzipping throws, the old marker stays and the next
        // run unpacks again.
        Files.writeString(marker, stamp);
        return libs;
    }

    static void readPom(Lib lib, String pom) {
        // Strips dependencyManagement and parent blocks so their groupId, artifactId and
        // dependency entries are not taken as the project's own or as its dependencies.
        String noDeps = pom.replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "")
                .replaceAll("(?s)<parent>.*?</parent>", "");
        // Cutting everything from <dependencies> on makes the first remaining groupId the
        // project's own. If there is none, the parent's groupId from the unstripped pom is used,
        // else an empty string. Example: only <parent><groupId>a</groupId>… and
        // <artifactId>b</artifactId> gives key "a:b".
        Matcher g = Pattern.compile("<groupId>([^<]+)</groupId>").matcher(noDeps.replaceAll("(?s)<dependencies>.*", ""));
        Matcher p = Pattern.compile("(?s)<parent>.*?<groupId>([^<]+)</groupId>").matcher(pom);
        lib.group = g.find() ? g.group(1).trim() : (p.find() ? p.group(1).trim() : "");
        Matcher art = Pattern.compile("<artifactId>([^<]+)</artifactId>").matcher(noDeps.replaceAll("(?s)<dependencies>.*", ""));
        // Falls back to the file name when the pom has no artifactId of its own.
        lib.artifact = art.find() ? art.group(1).trim() : lib.name;
        // Every remaining dependency is recorded whatever its scope; a block lacking either
        // groupId or artifactId is skipped.
        Matcher deps = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(noDeps);
        while (deps.find()) {
            Matcher dg = Pattern.compile("<groupId>([^<]+)</groupId>").matcher(deps.group(1));
            Matcher da = Pattern.compile("<artifactId>([^<]+)</artifactId>").matcher(deps.group(1));
            if (dg.find() && da.find()) lib.deps.add(dg.group(1).trim() + ":" + da.group(1).trim());
        }
    }

    /** Consumer first: a library comes before every library it depends on (aapt: first -S wins). */
    static void order(List<Lib> libs) {
        // A later library with the same group:artifact key replaces the earlier one in byId, and
        // dependencies that are not among libs are ignored.
        Map<String, Lib> byId = new HashMap<>();
        for (Lib l : libs) byId.put(l.group + ":" + l.artifact, l);
        List<Lib> post = new ArrayList<>();
        Set<Lib> seen = new HashSet<>();
        // A depth-first walk adds each library after its dependencies, so reversing gives
        // consumers first. Example: libs [B, A] with A depending on B: visiting B yields [B],
        // visiting A yields [B, A], and reversing gives [A, B].
        for (Lib l : libs) visit(l, byId, seen, post);
        Collections.reverse(post);
        // The list is refilled in place, so the caller's list now holds the new order.
        libs.clear();
        libs.addAll(post);
    }

    static void visit(Lib l, Map<String, Lib> byId, Set<Lib> seen, List<Lib> post) {
        // seen stops repeat visits and dependency cycles; recursion depth grows with the longest
        // dependency chain.
        if (!seen.add(l)) return;
        for (String d : l.deps) { Lib dep = byId.get(d); if (dep != null) visit(dep, byId, seen, post); }
        post.add(l);
    }

    // ---- resources ----
    static void readFrameworkAttrs() throws Exception {
        // stderr is merged into stdout, so one reader drains everything and the process cannot
        // stall on an unread error pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                // Keeps attribute names whose hex spec flags have bit 0x40000000 set; the flags
                // are parsed as a long so eight hex digits cannot overflow.
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) frameworkAttrs.add(m.group(1));
            }
        }
        // Output is read fully before waiting, so the process finishes writing first.
        p.waitFor();
    }

    static List<Path> rewriteResources(List<Lib> libs, Path appRes) throws Exception {
        Path resRoot = android.resolve("res");
        deleteTree(resRoot);
        List<Path> dirs = new ArrayList<>();
        // Directory names get two-digit prefixes: 00-app, then 01-…, 02-… in library order, and
        // finally zz-generated. Their order in the returned list becomes the -S order.
        Path app = resRoot.resolve("00-app");
        // The app's resources get an empty macro map, so any @macro/ reference there is left as
        // written.
        if (Files.isDirectory(appRes)) { copyRes(appRes, app, Map.of()); dirs.add(app); }
        Map<String, String> macros = new HashMap<>();
        // Macros from all libraries are gathered before any copying, so one library can use
        // another's macro; on a name clash, the library later in the order wins.
        for (Lib l : libs) collectMacros(l.dir.resolve("res"), macros);
        int n = 1;
        for (Lib l : libs) {
            Path res = l.dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            // n advances only for libraries that have a res directory, e.g. the third such library
            // becomes 03-name; past 99, the prefix grows to three digits.
            Path out = resRoot.resolve(String.format("%02d-%s", n++, l.name));
            copyRes(res, out, macros);
            dirs.add(out);
        }
        // Must come after every copyRes call, because rewriteStyleables fills unknownAndroidAttrs
        // during them. It declares android_<name> for each android: attribute the framework lacks,
        // so the renamed styleable entries resolve.
        Path gen = resRoot.resolve("zz-generated/values");
        Files.createDirectories(gen);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String attr : unknownAndroidAttrs)
            sb.append("    <attr name=\"android_").append(attr).append("\" format=\"reference|float|string|dimension|color|integer|boolean\"/>\n");
        sb.append("</resources>\n");
        Files.writeString(gen.resolve("generated.xml"), sb.toString());
        // The res directory given to aapt is zz-generated, the parent of values.
        dirs.add(gen.getParent());
        return dirs;
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose parent directory name starts with values are scanned.
            for (Path p : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // Each macro body is trimmed and kept as raw text, markup included.
                Matcher m = Pattern.compile("(?s)<macro name=\"([^\"]+)\">(.*?)</macro>").matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Matches a -vN qualifier that ends the name or is followed by '-': values-v31 is skipped (31
     * > 29), while values-v29 and drawable-v21 are kept.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=$|-)");

    static void copyRes(Path res, Path out, Map<String, String> macros) throws Exception {
        List<Path> dirs;
        // Only subdirectories of res are handled; files directly under res are ignored. Sorting
        // makes the output order repeatable.
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path d : dirs) {
            String dn = d.getFileName().toString();
            Matcher v = VERSION.matcher(dn);
            if (v.find() && Integer.parseInt(v.group(1)) > MAX_SDK) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                Path dest = out.resolve(dn).resolve(f.getFileName().toString());
                Files.createDirectories(dest.getParent());
                String fn = f.getFileName().toString();
                // Non-XML files such as images are copied byte for byte.
                if (!fn.endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(f);
                // values directories get the values rules; layout, drawable and other directories
                // get the attribute rules.
                text = rewrite(text, dn.startsWith("values"), macros);
                // Checked after rewriting; extractInline then writes dest itself plus one file per
                // inline resource under out. fn minus ".xml" becomes the base name for those child
                // files.
                if (text.contains("aapt:attr")) extractInline(text, out, dn, fn.substring(0, fn.length() - 4), dest);
                else Files.writeString(dest, text);
            }
        }
    }

    static String rewrite(String t, boolean values, Map<String, String> macros) {
        // Up to five passes let macros that expand to other macros resolve: with a→"@macro/b" and
        // b→"@string/x", pass one gives @macro/b and pass two gives @string/x. An unknown name is
        // left in place, so the loop then runs all five passes.
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            t = sb.toString();
        }
        // Removes the macro definitions themselves, together with their leading whitespace.
        t = t.replaceAll("(?s)\\s*<macro name=\"[^\"]+\">.*?</macro>", "");
        if (values) {
            // Both <id name="x"/> and the empty <id name="x"></id> become <item type="id"
            // name="x"/>.
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // A dimen ending in %, e.g. <dimen name="w">50%</dimen>, becomes an item of type dimen
            // with format fraction.
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
            t = rewriteStyleables(t);
            // Style items for android: attributes that are not in frameworkAttrs are removed
            // together with their leading whitespace. Names containing digits do not match the
            // pattern and are kept.
            Matcher m = Pattern.compile("(?s)\\s*<item name=\"android:([A-Za-z_]+)\"[^>]*>.*?</item>").matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
            m.appendTail(sb);
            t = sb.toString();
        } else {
            // Every @id/ reference in a non-values file becomes @+id/, so aapt defines the id
            // wherever it is used.
            t = t.replaceAll("=\"@id/", "=\"@+id/");
            // Removes any android:name="…" attribute, with its leading whitespace, when the
            // framework lacks that name; an attribute with no whitespace before it, or with digits
            // in its name, is left alone.
            Matcher m = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"").matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static final Pattern STYLEABLE = Pattern.compile("(?s)(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)");
    /**
     * Matches both self-closing attrs and attrs with a body such as enum or flag children; group 1
     * holds the attributes of the opening tag.
     */
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    /**
     * Runs separately on each declare-styleable body, so duplicate detection restarts for every
     * styleable.
     */
    static String rewriteStyleables(String t) {
        Matcher m = STYLEABLE.matcher(t);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuffer body = new StringBuffer();
            while (a.find()) {
                Matcher nm = NAME.matcher(a.group(1));
                // An attr with no name attribute is left unchanged, since appendTail keeps the
                // text that was not replaced.
                if (!nm.find()) continue;
                String name = nm.group(1), repl = a.group();
                // A repeated name within one styleable is dropped, and the first occurrence is
                // kept.
                if (!seen.add(name)) repl = "";
                else if (name.startsWith("android:")) {
                    String bare = name.substring(8);
                    // Known framework attrs lose their format and body: <attr
                    // name="android:textSize" format="dimension"/> becomes <attr
                    // name="android:textSize"/>. An unknown android:foo becomes <attr
                    // name="android_foo"/>, and foo is recorded for generated.xml.
                    if (frameworkAttrs.contains(bare)) repl = "<attr name=\"" + name + "\"/>";
                    else { unknownAndroidAttrs.add(bare); repl = "<attr name=\"android_" + bare + "\"/>"; }
                }
                a.appendReplacement(body, Matcher.quoteReplacement(repl));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** aapt2's inline resources (aapt:attr) become files of their own, referenced by the parent. */
    static void extractInline(String text, Path out, String dirName, String name, Path dest) throws Exception {
        // Parsed namespace-aware so the aapt:attr elements can be found by their namespace URI.
        Document doc = parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        // Numbers the children within this file: name__0, name__1. A recursive call starts its own
        // count, giving e.g. icon__0__0.
        int[] counter = {0};
        List<Element> inline = new ArrayList<>();
        NodeList all = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
        // The NodeList is live, so it is copied first; removing nodes while walking it would shift
        // the indexes.
        for (int i = 0; i < all.getLength(); i++) inline.add((Element) all.item(i));
        // The qualifier is everything from the first '-': drawable-v24 gives -v24, so an extracted
        // animator lands in animator-v24; a plain drawable gives an empty qualifier.
        String qual = dirName.contains("-") ? dirName.substring(dirName.indexOf('-')) : "";
        for (Element at : inline) {
            Element content = null;
            for (Node c = at.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) { content = (Element) c; break; }
            Element parent = (Element) at.getParentNode();
            String attr = at.getAttribute("name");
            // The aapt:attr element is removed even when it has no element child, in which case no
            // file is written and the attribute is not set.
            parent.removeChild(at);
            if (content == null) continue;
            String tag = content.getLocalName() != null ? content.getLocalName() : content.getTagName();
            // The root tag chooses the resource directory: animator tags go to animator,
            // interpolator tags to interpolator, and anything else (vector, for instance) to
            // drawable.
            String type = switch (tag) {
                case "objectAnimator", "animator", "set", "propertyValuesHolder" -> "animator";
                case "pathInterpolator", "linearInterpolator", "accelerateInterpolator", "decelerateInterpolator",
                     "accelerateDecelerateInterpolator", "overshootInterpolator", "anticipateInterpolator" -> "interpolator";
                default -> "drawable";
            };
            String child = name + "__" + (counter[0]++);
            Document cd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = (Element) cd.importNode(content, true);
            cd.appendChild(root);
            // The new root declares xmlns:android itself, so the standalone file binds the android
            // prefix.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID);
            String childText = serialize(cd);
            Path childDest = out.resolve(type + qual).resolve(child + ".xml");
            Files.createDirectories(childDest.getParent());
            // Nested inline resources are extracted recursively into directories named by this
            // child's type and qualifier.
            if (childText.contains("aapt:attr")) extractInline(childText, out, type + qual, child, childDest);
            else Files.writeString(childDest, childText);
            String attrName = attr.startsWith("android:") ? attr.substring(8) : attr;
            // The parent now points at the extracted file, e.g.
            // android:drawable="@drawable/avd__0"; an attribute without the android: prefix is set
            // by its plain name.
            if (attr.startsWith("android:")) parent.setAttributeNS(ANDROID, "android:" + attrName, "@" + type + "/" + child);
            else parent.setAttribute(attr, "@" + type + "/" + child);
        }
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, serialize(doc));
    }

    // ---- manifest ----
    static void mergeManifests(List<Lib> libs) throws Exception {
        // The app manifest is expected to contain an application element; firstChild returns null
        // when it does not.
        Document app = parse(Files.newInputStream(base.resolve("src/main/AndroidManifest.xml")));
        Element root = app.getDocumentElement();
        Element application = firstChild(root, "application");
        Set<String> removed = new HashSet<>();
        // Collects the app's tools:node="remove" markers as keys such as
        // "uses-permission|android.permission.X"; library elements with the same tag and name are
        // then skipped.
        for (Element e : descendants(root))
            if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) removed.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID, "name"));
        for (Lib l : libs) {
            Path mf = l.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            // The ${applicationId} placeholder is replaced as text before parsing.
            String text = Files.readString(mf).replace("${applicationId}", pkg);
            Element lroot = parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            // Only top-level permissions, features and queries, plus the children of application,
            // are merged; other elements such as uses-sdk are ignored. Libraries come
            // consumer-first, so the first one to add a named element keeps it.
            for (Element e : children(lroot)) {
                switch (e.getTagName()) {
                    case "uses-permission", "uses-feature", "uses-permission-sdk-23", "queries" -> mergeInto(app, root, e, removed);
                    case "application" -> { for (Element c : children(e)) mergeInto(app, application, c, removed); }
                    default -> { }
                }
            }
        }
        // A final pass over the merged tree drops tools:node="remove" elements, every tools:
        // attribute, the xmlns:tools declaration, and android: attributes the framework lacks.
        // descendants returns a snapshot, so removing nodes during the loop is harmless.
        for (Element e : descendants(root)) {
            if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) { e.getParentNode().removeChild(e); continue; }
            NamedNodeMap attrs = e.getAttributes();
            // Walks backwards because the NamedNodeMap is live and shrinks as attributes are
            // removed.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr at = (Attr) attrs.item(i);
                if (TOOLS.equals(at.getNamespaceURI())) e.removeAttributeNode(at);
                else if (ANDROID.equals(at.getNamespaceURI()) && !frameworkAttrs.contains(at.getLocalName())) e.removeAttributeNode(at);
                else if ("http://www.w3.org/2000/xmlns/".equals(at.getNamespaceURI()) && "tools".equals(at.getLocalName())) e.removeAttributeNode(at);
            }
        }
        Files.createDirectories(android);
        Files.writeString(android.resolve("AndroidManifest.xml"), serialize(app));
    }

    static void mergeInto(Document doc, Element parent, Element e, Set<String> removed) {
        String name = e.getAttributeNS(ANDROID, "name");
        String key = e.getTagName() + "|" + name;
        // Skipped when the app removed this tag and name, or when the library element itself is
        // marked remove.
        if (removed.contains(key) || "remove".equals(e.getAttributeNS(TOOLS, "node"))) return;
        // Only one queries element is kept; the children of later ones are appended into the
        // first.
        if (e.getTagName().equals("queries")) {
            Element q = firstChild(parent, "queries");
            if (q == null) { parent.appendChild(doc.importNode(e, true)); return; }
            for (Element c : children(e)) q.appendChild(doc.importNode(c, true));
            return;
        }
        Element same = null;
        // getAttributeNS returns "" when android:name is absent, so unnamed elements are always
        // appended and may repeat.
        if (!name.isEmpty())
            for (Element c : children(parent))
                if (c.getTagName().equals(e.getTagName()) && name.equals(c.getAttributeNS(ANDROID, "name"))) { same = c; break; }
        // A new named element is imported whole. For an existing one, only the library's meta-data
        // children are merged into it recursively, by the same name rule.
        if (same == null) {
            parent.appendChild(doc.importNode(e, true));
            return;
        }
        for (Element c : children(e)) if (c.getTagName().equals("meta-data")) mergeInto(doc, same, c, removed);
    }

    // ---- aapt and R ----
    static void runAapt(List<Path> resDirs, Path assets) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m writes R.java under package directories in -J; --auto-add-overlay lets later -S
        // directories add new resources; --output-text-symbols writes the R.txt that writeLibraryR
        // reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--custom-package", pkg, "-M", android.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", rDir.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--output-text-symbols", android.toString(), "-A", assets.toString()));
        // -S directories are passed in list order: app first, then consumers before their
        // dependencies, then the generated attrs.
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot stall on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        for (String line : out.split("\n"))
            if (!line.isBlank() && !line.contains("nothing matches overlay file") && !line.startsWith("    (skipping")) System.out.println(line);
        // A nonzero exit stops the build, but only after aapt's messages have been printed.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static void writeLibraryR(List<Lib> libs) throws IOException {
        // R.txt lines have the form "type class name value", e.g. "int drawable icon 0x7f020001",
        // which is keyed as "drawable icon". The split limit of 4 keeps int[] values such as "{
        // 0x1, 0x2 }" whole.
        Map<String, String> finalIds = new HashMap<>();
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) finalIds.put(f[1] + " " + f[2], f[3]);
        }
        Map<String, Map<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
        for (Lib l : libs) {
            Path rtxt = l.dir.resolve("R.txt");
            // Skips libraries with no package, with the app's own package (aapt already wrote that
            // R), or with no R.txt.
            if (l.pkg == null || l.pkg.equals(pkg) || !Files.exists(rtxt)) continue;
            // Libraries sharing a package merge into one R class; TreeMaps sort packages, inner
            // classes and fields.
            Map<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(l.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String value = finalIds.get(f[1] + " " + f[2]);
                // A symbol that is missing from the app's R.txt gets 0 or an empty array, so the
                // library's R still compiles.
                if (value == null) value = f[0].equals("int[]") ? "{ }" : "0";
                // If two libraries declare the same field, the later one's entry replaces the
                // earlier.
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0] + " " + value);
            }
        }
        for (var e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (var s : t.getValue().entrySet()) {
                    String v = s.getValue();
                    int sp = v.indexOf(' ');
                    // The stored "type value" is split at the first space: "int[] { 0x1, 0x2 }"
                    // gives the type int[] and the initializer { 0x1, 0x2 }.
                    sb.append("    public static final ").append(v, 0, sp).append(' ').append(s.getKey()).append(" = ")
                            .append(v.substring(sp + 1)).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Written under the same generated-sources/r root as aapt's R for the app package.
            Path out = target.resolve("generated-sources/r/" + e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static void writeTestConfig(Path assets) throws IOException {
        // Written into the main classes output so the properties file is on the test classpath;
        // the paths are absolute because base is made absolute in main.
        Path cfg = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + android.resolve("AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    // ---- helpers ----
    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS, getElementsByTagNameNS and
        // getLocalName to work.
        f.setNamespaceAware(true);
        // try (in) closes the stream the caller opened.
        try (in) { return f.newDocumentBuilder().parse(in); }
    }

    static String serialize(Document d) throws Exception {
        // A default identity transformer: no indentation is added, and the XML declaration is
        // written.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        // Only element children are returned; text and comment nodes are skipped.
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) r.add((Element) c);
        return r;
    }

    static List<Element> descendants(Element e) {
        List<Element> r = new ArrayList<>();
        // Returns every descendant in document order, without e itself, copied out of the live
        // NodeList.
        NodeList all = e.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) r.add((Element) all.item(i));
        return r;
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    /**
     * Each entry name is normalized and resolved under dest, and any entry that would land outside
     * dest (such as ../x) is skipped.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Kotlin needs META-INF/*.kotlin_module to find the libraries' top-level functions.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Files.walk yields the root first, so the target directory exists before anything
                // is copied into it.
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
