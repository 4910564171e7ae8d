#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): lays out the sources to compile, puts the classes of
the AAR dependencies on the class path and links the Android resources with aapt2.

1. target/build-src: links to every .kt/.java under src/main/java and stubs/, less the README's
   "## Kept out of the build" list.
2. target/classes (target/test-classes for test-only AARs): each AAR's classes.jar and libs/*.jar.
3. target/AndroidManifest.xml: src/main/AndroidManifest.xml merged with the AARs' manifests as the
   Android build merges them (their permissions and application components, ${applicationId} filled in).
4. target/app-res.apk and the R classes (target/generated-sources/r): src/main/res and the AARs'
   resources linked against Debian's framework-res.apk plus a small supplement for newer platform
   attributes; ids written in the first commit's R.java files stay fixed through --stable-ids.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "nl.galrelor.reclamefolderandroid"


def kept_out():
    text = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
    m = re.search(r"^##\s+Kept out of the build\s*$(.*?)^```[^\n]*\n(.*?)^```", text, re.M | re.S)
    return [l.split("#")[0].strip() for l in m.group(2).splitlines() if l.split("#")[0].strip()] if m else []


def lay_out_sources():
    out = os.path.join(T, "build-src")
    shutil.rmtree(out, ignore_errors=True)
    skip = kept_out()
    count = 0
    for top in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(os.path.join(ROOT, top)):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if any(rel == k or (k.endswith("/") and rel.startswith(k)) for k in skip):
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(ROOT, rel), dst)
                count += 1
    print(f"prepare_build: {count} source files in the build")


def unzip_jar(data, dest, listing):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith("/") or n.startswith("META-INF/") and not n.startswith("META-INF/services/") \
                    and not n.endswith(".kotlin_module"):
                continue
            listing.write(n + "\n")
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(jar.read(n))


def unpack_aars():
    main = sorted(glob.glob(os.path.join(T, "aars/main/*.aar")))
    names = {os.path.basename(a) for a in main}
    tests = [a for a in sorted(glob.glob(os.path.join(T, "aars/test/*.aar"))) if os.path.basename(a) not in names]
    for aars, dest in ((main, "classes"), (tests, "test-classes")):
        stamps = os.path.join(T, "aar-stamps", dest)
        os.makedirs(stamps, exist_ok=True)
        for aar in aars:
            stamp = os.path.join(stamps, os.path.basename(aar))
            if os.path.exists(stamp) and os.path.exists(os.path.join(T, dest)):
                continue
            with zipfile.ZipFile(aar) as z, open(stamp + ".tmp", "w") as listing:
                for n in z.namelist():
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        unzip_jar(z.read(n), os.path.join(T, dest), listing)
            os.replace(stamp + ".tmp", stamp)
        # Classes compiled by an earlier run go, so that a file taken out of the build can't still be seen.
        keep = set()
        for stamp in glob.glob(os.path.join(stamps, "*.aar")):
            keep.update(open(stamp).read().split())
        for dirpath, _, files in os.walk(os.path.join(T, dest)):
            for f in files:
                p = os.path.join(dirpath, f)
                if os.path.relpath(p, os.path.join(T, dest)) not in keep:
                    os.remove(p)
    return main


def aar_package(z):
    manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def merge_manifests(aars):
    """The app's manifest with each library's permissions and application elements (activities, services,
    receivers, providers, meta-data) added; an element the app already names gets the library's children it
    lacks. An element that the app or a library marks tools:node="remove" is left out, and tools: attributes go."""
    import xml.etree.ElementTree as ET
    android, tools = "http://schemas.android.com/apk/res/android", "http://schemas.android.com/tools"
    ET.register_namespace("android", android)
    ET.register_namespace("tools", tools)
    name = "{%s}name" % android
    app = ET.parse(os.path.join(ROOT, "src/main/AndroidManifest.xml")).getroot()
    application = app.find("application")
    removed = {(e.tag, e.get(name)) for e in app.iter() if e.get("{%s}node" % tools) == "remove"}

    def key(e):
        return e.tag, e.get(name)

    def clean(e):
        for a in [a for a in e.attrib if a.startswith("{%s}" % tools)]:
            del e.attrib[a]
        for c in list(e):
            if c.get("{%s}node" % tools) == "remove":
                e.remove(c)
            else:
                clean(c)
        return e

    def merge_into(parent, element):
        if key(element) in removed:
            return
        same = next((c for c in parent if key(c) == key(element)), None)
        if same is None:
            parent.append(clean(element))
        else:
            for child in element:
                if child.get(name) is not None or child.tag == "meta-data":
                    merge_into(same, child)
                elif not any(c.tag == child.tag and c.attrib == child.attrib for c in same):
                    same.append(clean(child))

    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            text = z.read("AndroidManifest.xml").decode("utf-8").replace("${applicationId}", PACKAGE)
        lib = ET.fromstring(text)
        for e in lib:
            if e.tag in ("permission", "uses-permission", "uses-permission-sdk-23") and e.get("{%s}node" % tools) != "remove":
                merge_into(app, e)
        for e in lib.findall("application/*"):
            if e.get("{%s}node" % tools) != "remove":
                merge_into(application, e)
    clean(app)
    merged = os.path.join(T, "AndroidManifest.xml")
    ET.ElementTree(app).write(merged, encoding="utf-8", xml_declaration=True)
    return merged


def stable_ids(path):
    """aapt2 --stable-ids lines from the R.java files of the first commit that hold fixed ids."""
    lines = []
    for r in glob.glob(os.path.join(ROOT, "src/main/java/**/R.java"), recursive=True):
        kind = None
        for line in open(r, encoding="utf-8"):
            m = re.search(r"class (\w+) \{", line)
            if m and m.group(1) != "R":
                kind = m.group(1)
            m = re.search(r"static (?:final )?int (\w+) = (\d+);", line)
            if m and kind:
                lines.append(f"{PACKAGE}:{kind}/{m.group(1)} = 0x{int(m.group(2)):08x}")
    open(path, "w").write("\n".join(sorted(set(lines))) + "\n")


def aapt2(*args):
    r = subprocess.run(["aapt2", *args], capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f"prepare_build: aapt2 {args[0]} failed")


def expand_macros(src, dst):
    """Copy a res folder, replacing <macro> references (unknown to Debian's aapt2) by their values."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*/*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    shutil.copytree(src, dst)
    if not macros:
        return
    for f in glob.glob(os.path.join(dst, "**/*.xml"), recursive=True):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
        for _ in range(3):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def link_resources(aars):
    flat = os.path.join(T, "res-flat")
    os.makedirs(flat, exist_ok=True)
    overlays, packages = [], []
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            packages.append(aar_package(z))
            res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            out = os.path.join(flat, os.path.basename(aar) + ".zip")
            if not os.path.exists(out):
                tmp = os.path.join(T, "res-tmp")
                shutil.rmtree(tmp, ignore_errors=True)
                for n in res:
                    z.extract(n, os.path.join(tmp, "x"))
                expand_macros(os.path.join(tmp, "x/res"), os.path.join(tmp, "res"))
                aapt2("compile", "--dir", os.path.join(tmp, "res"), "-o", out)
            overlays += ["-R", out]
    supplement = os.path.join(T, "android-supplement.apk")
    sup = os.path.join(ROOT, "tools/android-supplement")
    aapt2("compile", "--dir", os.path.join(sup, "res"), "-o", os.path.join(T, "supplement.zip"))
    aapt2("link", "-o", supplement, "--manifest", os.path.join(sup, "AndroidManifest.xml"),
          os.path.join(T, "supplement.zip"), "-I", FRAMEWORK)
    app = os.path.join(T, "app-res.zip")
    assets = os.path.join(ROOT, "src/main/assets")
    aapt2("compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app)
    ids = os.path.join(T, "stable-ids.txt")
    stable_ids(ids)
    r_src = os.path.join(T, "generated-sources/r")
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    symbols = os.path.join(T, "R.txt")
    aapt2("link", "-o", os.path.join(T, "app-res.apk"), "--manifest", merge_manifests(aars),
          "-I", FRAMEWORK, "-I", supplement, "--auto-add-overlay", "--no-version-vectors", "--stable-ids", ids,
          "--java", r_src, "--output-text-symbols", symbols, "--min-sdk-version", "24", "--target-sdk-version", "34",
          *overlays, "-R", app, *(["-A", assets] if os.path.isdir(assets) else []))
    library_r_classes(aars, symbols, r_src)


def library_r_classes(aars, symbols, r_src):
    """Each library's R class, from its own R.txt, with the ids that the link gave."""
    linked = {}
    for line in open(symbols):
        kind, type_, name, value = line.rstrip("\n").split(" ", 3)
        linked[(type_, name)] = value
    by_package = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            if "R.txt" not in z.namelist():
                continue
            package = aar_package(z)
            if package == PACKAGE:
                continue
            for line in z.read("R.txt").decode().splitlines():
                parts = line.split(" ", 3)
                if len(parts) == 4 and (parts[1], parts[2]) in linked:
                    by_package.setdefault(package, {}).setdefault(parts[1], {})[parts[2]] = (parts[0], linked[(parts[1], parts[2])])
    for package, types in by_package.items():
        out = [f"package {package};", "", "public final class R {"]
        for type_, entries in sorted(types.items()):
            out.append(f"    public static final class {type_} {{")
            for name, (kind, value) in sorted(entries.items()):
                if kind == "int[]":
                    out.append(f"        public static final int[] {name} = {value};")
                else:
                    out.append(f"        public static final int {name} = {value};")
            out.append("    }")
        out.append("}")
        path = os.path.join(r_src, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(out) + "\n")


def main():
    os.makedirs(os.path.join(T, "tmp"), exist_ok=True)  # java.io.tmpdir of the tests
    lay_out_sources()
    aars = unpack_aars()
    link_resources(aars)


if __name__ == "__main__":
    main()
