#!/usr/bin/env python3
"""Build step run by Maven before compiling (pom.xml, phase initialize).

1. Unpacks each library AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and
   libs/*.jar) into target/classes, where javac, kotlinc and the tests find them (and clears the
   project's classes of an earlier build from there); its res/ into
   target/aar-res, less the folders for API 30 and up that Debian's aapt (API 29) can't read.
2. Copies src/main/java to target/src, less the files that build/excluded.txt names.
3. Runs aapt over src/main/res and the libraries' res: target/resources.ap_ for Robolectric, and
   R.java for com.dornerio.tbapp. Every other package that the code or a library takes R from gets an
   R whose classes extend the app's, so that all of them share one set of ids.
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.dornerio.tbapp'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SRC = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
NEW_API = re.compile(r'-v(3[0-9]|[4-9][0-9])\b')
# Framework attributes newer than the API 29 framework-res that aapt reads, with their ids (API 31).
NEW_ATTRS = {'lStar'}
NEW_ATTR_IDS = {'lStar': 0x01010647}
# The old support library's resources repeat AppCompat's in older forms; its classes stay.
OLD_SUPPORT = ('appcompat-v7-', 'support-v4-')


def values_for_aapt(text, macros, values=True):
    """Writes aapt2-only forms of a values file in the forms Debian's aapt (v1) reads."""
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if not values:
        return re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for a in NEW_ATTRS:
        text = re.sub(r'<attr name="android:%s"\s*/>|<item name="android:%s">[^<]*</item>' % (a, a), '', text)

    def dedupe(block):
        seen = set()

        def one(m):
            if m.group(1) in seen:
                return ''
            seen.add(m.group(1))
            return m.group(0)
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?/>', one, block.group(0))
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)


def unpack_aars():
    aars, res_dirs, packages = os.path.join(TARGET, 'aars'), [], []
    classes = os.path.join(TARGET, 'classes')
    names = [n for n in sorted(os.listdir(aars)) if n.endswith('.aar')] if os.path.isdir(aars) else []
    macros, aar_files = {}, set()
    for name in names:
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for entry in z.namelist():
                if entry.startswith('res/values') and entry.endswith('.xml'):
                    text = z.read(entry).decode('utf-8')
                    macros.update((m.group(1), m.group(2).strip()) for m in
                                  re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S))
    for name in names:
        out = os.path.join(TARGET, 'aar-res', name[:-4])
        done = out + '.done'
        if os.path.exists(done) and os.path.getsize(done):
            aar_files.update(open(done, encoding='utf-8').read().split('\n'))
        else:
            extracted = []
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with z.open(entry) as jar, zipfile.ZipFile(jar) as inner:
                            for e in inner.namelist():
                                if not e.endswith('/') and not e.startswith('META-INF/versions/') \
                                        and e != 'META-INF/MANIFEST.MF':
                                    inner.extract(e, classes)
                                    extracted.append(os.path.normpath(e))
                    elif entry.startswith('res/') and not entry.endswith('/') and not NEW_API.search(entry.split('/')[1]) \
                            and not name.startswith(OLD_SUPPORT):
                        z.extract(entry, out)
                        if entry.endswith('.xml'):
                            path = os.path.join(out, entry)
                            text = open(path, encoding='utf-8').read()
                            open(path, 'w', encoding='utf-8').write(
                                values_for_aapt(text, macros, entry.startswith('res/values')))
                    elif entry == 'AndroidManifest.xml':
                        z.extract(entry, out)
            open(done, 'w', encoding='utf-8').write('\n'.join(extracted))
            aar_files.update(extracted)
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([\w.]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
    # The project's own classes from an earlier build go, so that no file compiles against the
    # class of a file that is now left out.
    for folder, _, files in os.walk(classes):
        for f in files:
            path = os.path.join(folder, f)
            if os.path.relpath(path, classes) not in aar_files:
                os.remove(path)
    return res_dirs, packages


def excluded():
    path = os.path.join(ROOT, 'build', 'excluded.txt')
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            p = line.split('#', 1)[0].strip()
            if p:
                out.add(os.path.normpath(p))
    return out


def copy_sources():
    skip, dest = excluded(), os.path.join(TARGET, 'src')
    shutil.rmtree(dest, ignore_errors=True)
    r_packages = set()
    for folder, _, files in os.walk(SRC):
        for f in files:
            path = os.path.join(folder, f)
            rel = os.path.relpath(path, ROOT)
            if rel in skip or any(rel.startswith(s + os.sep) for s in skip):
                continue
            out = os.path.join(dest, os.path.relpath(path, SRC))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)
            text = open(path, encoding='utf-8', errors='replace').read()
            r_packages.update(re.findall(r'^import ([\w.]+)\.R\b', text, re.M))
            r_packages.update(re.findall(r'\b((?:[a-z_]\w*\.)+)R\.(?:id|string|layout|drawable|color|dimen|style|attr|anim|raw|menu|styleable|font|plurals|integer|bool|xml|array|animator|mipmap)\b', text))
            if re.search(r'(?<![\w.])R\.(id|string|layout|drawable|color|dimen|style|attr)\b', text):
                m = re.search(r'^package ([\w.]+)', text, re.M)
                if m:
                    r_packages.add(m.group(1))
    return {p.rstrip('.') for p in r_packages}


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        for folder, _, files in os.walk(p):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(folder, f)))
    return t


def run_aapt(res_dirs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'resources.ap_')
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    inputs = [MANIFEST, RES] + res_dirs
    if os.path.exists(apk) and os.path.exists(app_r) and os.path.getmtime(apk) >= newest(inputs):
        return gen, app_r
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', gen, '-F', apk]
    for d in ([RES] if os.path.isdir(RES) else []) + res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('prepare.py: aapt failed')
    text = add_new_attrs(open(app_r, encoding='utf-8').read())
    open(app_r, 'w', encoding='utf-8').write(text.replace('public static final class', 'public static class'))
    return gen, app_r


def add_new_attrs(text):
    """Puts the NEW_ATTRS that aapt can't read back into the libraries' styleables that declare them
    (androidx.core reads ColorStateListItem_android_lStar), in id order, renumbering the indices."""
    aars = os.path.join(TARGET, 'aars')
    found = {}
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if name.endswith('.aar'):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                for entry in z.namelist():
                    if entry.startswith('res/values') and entry.endswith('.xml'):
                        for m in re.finditer(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>',
                                             z.read(entry).decode('utf-8'), re.S):
                            found.setdefault(m.group(1), set()).update(
                                a for a in NEW_ATTRS if 'name="android:%s"' % a in m.group(2))
    for styleable, attrs in sorted(found.items()):
        m = re.search(r'public static final int\[\] %s = \{(.*?)\};' % styleable, text, re.S)
        if not m or not attrs:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        new = sorted(set(ids) | {NEW_ATTR_IDS[a] for a in attrs})
        end = text.find('public static final int[]', m.end())
        end = len(text) if end < 0 else end
        fields = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable,
                        lambda f: f.group(1) + str(new.index(ids[int(f.group(2))])) + ';', text[m.end():end])
        fields += ''.join('        public static final int %s_android_%s = %d;\n' % (styleable, a, new.index(NEW_ATTR_IDS[a]))
                          for a in sorted(attrs))
        array = '\n            ' + ', '.join('0x%08x' % v for v in new) + '\n        '
        text = text[:m.start(1)] + array + text[m.end(1):m.end()] + fields + text[end:]
    return text


def write_package_rs(gen, app_r, packages):
    inner = re.findall(r'public static class (\w+) \{', open(app_r, encoding='utf-8').read())
    for p in sorted(packages):
        if p == APP_PACKAGE or p == 'android' or p.startswith('android.'):
            continue
        body = ''.join(f'    public static class {c} extends {APP_PACKAGE}.R.{c} {{}}\n' for c in inner)
        out = os.path.join(gen, *p.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'w', encoding='utf-8').write(
            f'/* Made by build/prepare.py: the ids of {APP_PACKAGE}.R under this package. */\n'
            f'package {p};\n\npublic final class R {{\n{body}}}\n')


def write_test_config():
    out = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_merged_resources={RES}\n'
                f'android_merged_assets={os.path.join(ROOT, "src", "main", "assets")}\n'
                f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
                f'android_custom_package={APP_PACKAGE}\n')


def main():
    res_dirs, packages = unpack_aars()
    code_packages = copy_sources()
    gen, app_r = run_aapt(res_dirs)
    write_package_rs(gen, app_r, set(packages) | code_packages)
    write_test_config()


if __name__ == '__main__':
    main()
