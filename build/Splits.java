// Builds the dynamic feature modules' split APKs (run by the JDK's source launcher after AarTool):
//   java build/Splits.java key=value ... module=SPEC [module=SPEC ...]
// Keys:
//   aapt2=PATH         aapt2 executable (Debian's aapt package ships it)
//   apksigner=PATH     apksigner executable (Debian package apksigner)
//   framework=FILE     framework-res.apk
//   manifest=FILE      the app's AndroidManifest.xml (its package goes into the split manifests)
//   base=FILE          the app's resources apk written by AarTool (module resources may name its
//                      resources: @color/..., @style/..., @layout/...)
//   out=DIR            where <module>.apk go: the folder that Play Core's FakeSplitInstallManager reads
//                      (it takes every file there for a split, so nothing else is written there)
//   work=DIR           scratch dir (compiled res, stable ids, unsigned apks, missing-r-fields.txt)
//   signing=DIR        the build's signing key (debug.keystore, made with keytool when missing, as an
//                      Android build makes its debug key) and its certificate cert.der, which the
//                      splits are signed with; on a device the app is signed with the same key, and
//                      Play Core's SplitCompat accepts only splits signed by the app's certificate
//   minSdk=N           min SDK written into the split manifests
//   module=NAME[,res=DIR][,r=R.java][,id=0xNN]
//                      one split: NAME is the module name the app asks Play Core for; res its
//                      resource dir; r the module's hand-written R class, whose ids the split's
//                      resources keep (aapt2 --stable-ids); id its package id. A module without res
//                      still gets a split (its resources live in the app's table).
// Skips itself when nothing changed (work/stamp).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class Splits {
    static Map<String, String> opt = new HashMap<>();
    static List<Map<String, String>> modules = new ArrayList<>();

    static Path p(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=");
        return Paths.get(v).toAbsolutePath().normalize();
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            String k = a.substring(0, i), v = a.substring(i + 1);
            if (k.equals("module")) {
                Map<String, String> m = new LinkedHashMap<>();
                String[] parts = v.split(",");
                m.put("name", parts[0]);
                for (int j = 1; j < parts.length; j++) { int e = parts[j].indexOf('='); m.put(parts[j].substring(0, e), parts[j].substring(e + 1)); }
                modules.add(m);
            } else opt.put(k, v);
        }
        String aapt2 = opt.getOrDefault("aapt2", "aapt2"), apksigner = opt.getOrDefault("apksigner", "apksigner");
        Path framework = p("framework"), base = p("base"), out = p("out"), work = p("work"), signing = p("signing");
        String minSdk = opt.getOrDefault("minSdk", "23"), pkg = readPackage(p("manifest"));

        String stamp = fingerprint(base);
        Path stampFile = work.resolve("stamp");
        boolean allThere = modules.stream().allMatch(m -> Files.exists(out.resolve(m.get("name") + ".apk")));
        if (allThere && Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(signing.resolve("cert.der"))) {
            System.out.println("[Splits] up to date");
            return;
        }
        deleteTree(work); deleteTree(out);
        Files.createDirectories(work); Files.createDirectories(out); Files.createDirectories(signing);

        // the build's signing key (kept across builds while target/ is)
        Path ks = signing.resolve("debug.keystore");
        if (!Files.exists(ks)) {
            run(List.of("keytool", "-genkeypair", "-keystore", ks.toString(), "-storepass", "android", "-keypass", "android",
                    "-alias", "androiddebugkey", "-keyalg", "RSA", "-keysize", "2048", "-validity", "10000",
                    "-dname", "CN=Android Debug,O=Android,C=US"));
            Files.deleteIfExists(signing.resolve("cert.der"));
        }
        if (!Files.exists(signing.resolve("cert.der")))
            run(List.of("keytool", "-exportcert", "-keystore", ks.toString(), "-storepass", "android", "-alias", "androiddebugkey",
                    "-file", signing.resolve("cert.der").toString()));

        for (Map<String, String> m : modules) {
            String name = m.get("name");
            Path dir = work.resolve(name);
            Files.createDirectories(dir);
            Path manifest = dir.resolve("AndroidManifest.xml");
            Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + pkg + "\" split=\"" + name + "\">\n  <application android:hasCode=\"false\" />\n</manifest>\n");
            List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", dir.resolve("unsigned.apk").toString(),
                    "--manifest", manifest.toString(), "-I", framework.toString(), "-I", base.toString(), "--min-sdk-version", minSdk));
            Map<String, String> rIds = new LinkedHashMap<>();
            if (m.containsKey("id")) Collections.addAll(link, "--package-id", m.get("id"), "--allow-reserved-package-id");
            if (m.containsKey("r")) {
                rIds = readR(Paths.get(m.get("r")), pkg);
                Path ids = dir.resolve("stable-ids.txt");
                Files.write(ids, rIds.entrySet().stream().map(e -> e.getKey() + " = " + e.getValue()).collect(Collectors.toList()));
                Collections.addAll(link, "--stable-ids", ids.toString());
            }
            if (m.containsKey("res") && Files.isDirectory(Paths.get(m.get("res")))) {
                Path compiled = dir.resolve("compiled.zip");
                run(List.of(aapt2, "compile", "--dir", Paths.get(m.get("res")).toAbsolutePath().toString(), "-o", compiled.toString()));
                link.add(compiled.toString());
            }
            run(link);
            // R fields with no resource in the split (harmless unless code reads them)
            if (!rIds.isEmpty()) {
                String dump = run(List.of(aapt2, "dump", "resources", dir.resolve("unsigned.apk").toString()));
                Set<String> have = new HashSet<>();
                Matcher mm = Pattern.compile("resource (0x[0-9a-f]{8}) ").matcher(dump);
                while (mm.find()) have.add(mm.group(1));
                List<String> missing = rIds.entrySet().stream().filter(e -> !have.contains(e.getValue()))
                        .map(e -> e.getKey() + " " + e.getValue()).collect(Collectors.toList());
                Files.write(dir.resolve("missing-r-fields.txt"), missing);
                if (!missing.isEmpty())
                    System.out.println("[Splits] " + name + ": " + missing.size() + " R fields have no resource (list: " + dir.resolve("missing-r-fields.txt") + ")");
            }
            run(List.of(apksigner, "sign", "--ks", ks.toString(), "--ks-pass", "pass:android", "--key-pass", "pass:android",
                    "--min-sdk-version", minSdk, "--v4-signing-enabled", "false",
                    "--out", out.resolve(name + ".apk").toString(), dir.resolve("unsigned.apk").toString()));
        }
        Files.writeString(stampFile, stamp);
        System.out.println("[Splits] " + modules.size() + " splits in " + out);
    }

    // the app's package (the splits' manifests carry it)
    static String readPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
        return m.group(1);
    }

    // "pkg:type/name" -> "0x7e050000" from a hand-written R class; a style field's '_' stands for
    // the '.' of its resource name (AppTheme_NoActionBar = AppTheme.NoActionBar)
    static Map<String, String> readR(Path r, String pkg) throws IOException {
        Map<String, String> ids = new LinkedHashMap<>();
        Pattern cls = Pattern.compile("static final class (\\w+)\\s*\\{");
        Pattern fld = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]{8})\\s*;");
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher m = cls.matcher(line);
            if (m.find()) { type = m.group(1); continue; }
            m = fld.matcher(line);
            if (m.find() && type != null) {
                String n = type.equals("style") ? m.group(1).replace('_', '.') : m.group(1);
                ids.put(pkg + ":" + type + "/" + n, m.group(2).toLowerCase());
            }
        }
        return ids;
    }

    static String run(List<String> cmd) throws Exception {
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String o = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (pr.waitFor() != 0) {
            System.out.print(o);
            throw new IllegalStateException("failed (exit " + pr.exitValue() + "): " + String.join(" ", cmd));
        }
        return o;
    }

    static String fingerprint(Path base) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> files = new ArrayList<>(List.of(base));
        Path self = Paths.get(opt.getOrDefault("self", "build/Splits.java"));
        if (Files.exists(self)) files.add(self);
        for (Map<String, String> m : modules) {
            if (m.containsKey("r")) files.add(Paths.get(m.get("r")));
            if (m.containsKey("res") && Files.isDirectory(Paths.get(m.get("res"))))
                try (Stream<Path> s = Files.walk(Paths.get(m.get("res")))) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        }
        for (Path f : files) md.update((f + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        md.update(new TreeMap<>(opt).toString().getBytes(StandardCharsets.UTF_8));
        md.update(modules.toString().getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
