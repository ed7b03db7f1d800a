#!/usr/bin/env python3
"""Android steps that Maven has no plugin for, run in generate-sources:
unpack the AARs (their classes onto the class path), compile the resources with Debian's aapt
(app resources first, each AAR's res/ as an overlay) into target/resources.ap_ for Robolectric,
and write R.java for the app and for every library package into the staged sources."""
import os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1]
target = sys.argv[2]
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar')
src_out = os.path.join(target, 'staged-src')
TEST_ONLY = ('monitor-', 'espresso-idling-resource-')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

def extract_jars(zf, dest):
    os.makedirs(dest, exist_ok=True)
    names = [n for n in zf.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
    for n in names:
        tmp = os.path.join(unpacked, '_jar.jar')
        with open(tmp, 'wb') as f:
            f.write(zf.read(n))
        subprocess.run(['unzip', '-qo', tmp, '-d', dest, '-x', 'META-INF/*'], check=True, stderr=subprocess.DEVNULL)
        os.remove(tmp)

def fix_res(d):
    """aapt v1 reads newer AAR resources only after three rewrites."""
    for root, _, files in os.walk(d):
        for fn in files:
            if not fn.endswith('.xml'):
                continue
            p = os.path.join(root, fn)
            with open(p, encoding='utf-8') as f:
                s = f.read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            t = t.replace('"@id/', '"@+id/')
            if t != s:
                with open(p, 'w', encoding='utf-8') as f:
                    f.write(t)

libs = []  # (package, R.txt path)
overlays = []
shutil.rmtree(unpacked, ignore_errors=True)
os.makedirs(unpacked)
for fn in sorted(os.listdir(aars)):
    if not fn.endswith('.aar'):
        continue
    name = fn[:-4]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(os.path.join(aars, fn)) as zf:
        dest = os.path.join(target, 'test-classes' if fn.startswith(TEST_ONLY) else 'classes')
        extract_jars(zf, dest)
        zf.extractall(out, [n for n in zf.namelist() if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        fix_res(res)
        overlays.append(res)
    rtxt = os.path.join(out, 'R.txt')
    manifest = os.path.join(out, 'AndroidManifest.xml')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(manifest):
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        libs.append((pkg, rtxt))

gen = os.path.join(target, 'r-gen')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(base, 'src/main/res')]
for r in overlays:
    cmd += ['-S', r]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# the app's R, then each library package's R with the app's values
for root, _, files in os.walk(gen):
    for fn in files:
        if fn == 'R.java':
            rel = os.path.relpath(os.path.join(root, fn), gen)
            os.makedirs(os.path.dirname(os.path.join(src_out, rel)), exist_ok=True)
            shutil.copy(os.path.join(root, fn), os.path.join(src_out, rel))

values = {}
for line in open(os.path.join(gen, 'R.txt'), encoding='utf-8'):
    parts = line.rstrip('\n').split(' ', 3)
    values[(parts[1], parts[2])] = (parts[0], parts[3])

app_pkg = 'com.elveBex.todolist'
done = {app_pkg}
for pkg, rtxt in libs:
    if pkg in done:
        continue
    done.add(pkg)
    kinds = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in values:
            continue
        typ, val = values[(parts[1], parts[2])]
        kinds.setdefault(parts[1], []).append('    public static %s %s = %s;' % (typ, parts[2], val))
    out = ['package %s;' % pkg, '', 'public final class R {']
    for kind, lines in sorted(kinds.items()):
        out.append('  public static final class %s {' % kind)
        out.extend(lines)
        out.append('  }')
    out.append('}')
    d = os.path.join(src_out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(out) + '\n')
