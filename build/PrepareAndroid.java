/*
 * Prepares the Android build inputs; the first argument picks the step and the second is the
 * project base directory. Every path is resolved under the base directory's target folder. In the
 * android step, the main AARs are unpacked first. That pass collects their non-empty res folders
 * and manifest package names, which then feed one aapt call that writes the R sources and the
 * packaged resources. Each external tool runs through run, and a non-zero exit stops the step.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven (exec-maven-plugin) with Java's single-file launcher.
 * "android": unpacks the copied AARs (their classes.jar and libs/*.jar into target/classes or
 * target/test-classes) and runs Debian's aapt once to make every R and target/resources.ap_.
 * "certs": makes the stub API server's self-signed certificate and the client trust store.
 */
public class PrepareAndroid {

    public static void main(String[] args) throws Exception {
        // args[0] picks the step and args[1] is the base directory; with fewer than two arguments
        // this throws ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[1]);
        Path target = base.resolve("target");
        if ("certs".equals(args[0])) {
            makeCertificates(target.resolve("stub-certs"));
            return;
        }
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the library package names sorted and free of duplicates, so two AARs
        // that declare the same package add it to --extra-packages only once.
        TreeSet<String> packages = new TreeSet<>();
        unpack(target.resolve("aar/main"), target.resolve("classes"), target.resolve("aar/unpacked"), resDirs, packages);
        // Test AARs contribute classes only: with null lists, unpack skips their res and manifest,
        // so their resources never reach aapt.
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), target.resolve("aar/unpacked"), null, null);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -f overwrites existing outputs, -m creates package folders under -J, and
        // --auto-add-overlay accepts resources that exist only in later -S folders. The app's own
        // res comes first because aapt lets the leftmost match win on a name clash.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // -I links against the framework resources for android: references, and --extra-packages
        // emits an R class with the same ids for each library package. -J is where the R sources
        // go, and -F is the resource package that is written.
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
    }

    private static void unpack(Path aarDir, Path classesDir, Path unpackedDir, List<String> resDirs,
                               TreeSet<String> packages) throws IOException {
        // listFiles gives null when the folder is missing, so if no AARs of this kind were copied
        // nothing happens and the classes folder is not created.
        File[] aars = aarDir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) {
            return;
        }
        Files.createDirectories(classesDir);
        Pattern packagePattern = Pattern.compile("package=\"([^\"]+)\"");
        for (File aar : aars) {
            // Each AAR gets its own folder named after the file without .aar; for example,
            // lib-1.0.aar goes to unpacked/lib-1.0.
            Path dir = unpackedDir.resolve(aar.getName().replace(".aar", ""));
            // The AAR is extracted whole, META-INF included, because its res, libs and manifest
            // are read from this folder next.
            extract(aar.toPath(), dir, false);
            Path classesJar = dir.resolve("classes.jar");
            if (Files.exists(classesJar)) {
                // Jars are extracted into the shared classes folder with META-INF skipped, so
                // manifest and signature files from different jars stay out of it. A class found
                // in several jars ends up as whichever copy was written last.
                extract(classesJar, classesDir, true);
            }
            File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
            if (libs != null) {
                for (File lib : libs) {
                    extract(lib.toPath(), classesDir, true);
                }
            }
            // The test pass stops here, after the classes are copied.
            if (resDirs == null) {
                continue;
            }
            File res = dir.resolve("res").toFile();
            String[] resChildren = res.list();
            // A missing or empty res folder is left out, since list() returns null or an empty
            // array for it.
            if (resChildren != null && resChildren.length > 0) {
                resDirs.add(res.getPath());
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The manifest is scanned as plain text and the first package="..." value is
                // taken; a manifest without one adds nothing.
                Matcher m = packagePattern.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    private static void extract(Path zip, Path outDir, boolean skipMetaInf) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Directory entries are skipped because each file's parent folders are created
                // just before it is written.
                if (entry.isDirectory() || (skipMetaInf && entry.getName().startsWith("META-INF/"))) {
                    continue;
                }
                // An entry whose normalized path does not start with outDir, such as one using
                // ../, is skipped rather than written.
                Path out = outDir.resolve(entry.getName()).normalize();
                if (!out.startsWith(outDir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zipFile.getInputStream(entry)) {
                    // REPLACE_EXISTING makes reruns and overlapping jars overwrite files instead
                    // of failing with FileAlreadyExistsException.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void makeCertificates(Path dir) throws Exception {
        // trust.p12 is the last file written, so its presence means a previous run finished and
        // there is nothing left to do.
        if (Files.exists(dir.resolve("trust.p12"))) {
            return;
        }
        Files.createDirectories(dir);
        String keystore = dir.resolve("server.p12").toString();
        String cert = dir.resolve("stub.cer").toString();
        // The subject alternative names are what TLS host-name checks compare against, so every
        // host the clients contact must be listed.
        run(List.of("keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=rapi.service.example",
                "-ext", "SAN=dns:rapi.service.example,dns:test.rapi.service.example,dns:fat.api.service.example,"
                        + "dns:uat.rapi.service.example,dns:localhost",
                "-keystore", keystore, "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit"));
        // Exporting just the certificate lets the trust store receive it without the private key.
        run(List.of("keytool", "-exportcert", "-alias", "stub", "-keystore", keystore, "-storepass", "changeit",
                "-file", cert));
        run(List.of("keytool", "-importcert", "-noprompt", "-alias", "stub", "-file", cert,
                "-keystore", dir.resolve("trust.p12").toString(), "-storetype", "PKCS12", "-storepass", "changeit"));
    }

    private static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to the build log, and waitFor blocks until the tool
        // exits.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            // A non-zero exit throws with the full command line, which ends the program with an
            // error.
            throw new IllegalStateException("failed: " + String.join(" ", cmd));
        }
    }
}
