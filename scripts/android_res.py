#!/usr/bin/env python3
"""Resource ids for the build: the ids that the committed R.java files hold, R classes from aapt2's
symbols, and the check that aapt2 kept every committed id.

  android_res.py stable-ids SRC OUT          pins every id of the committed R.java files
  android_res.py r-classes SYMBOLS OUT SPECS  writes R.java for each PKG[=R.txt] in the file SPECS
  android_res.py check SRC SYMBOLS           fails if a committed id came out with another value
  android_res.py framework-extra APK IDS OUT  the framework resources that Debian's apk lacks
  android_res.py fix-res RESDIR              rewrites what Debian's aapt2 cannot read
"""
import os
import re
import sys

FIELD = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);\s*$')  # ids set in a static block
CLASS = re.compile(r'public static final class (\w+)\s*\{')


def committed(src):
    """Yields (package, type, name, value) for every int field of the R.java files under src."""
    for root, _, files in os.walk(src):
        if 'R.java' not in files:
            continue
        text = open(os.path.join(root, 'R.java'), encoding='utf-8').read()
        pkg = re.search(r'^package ([\w.]+);', text, re.M).group(1)
        cls = None
        for line in text.splitlines():
            m = CLASS.search(line)
            if m:
                cls = m.group(1)
                continue
            m = FIELD.search(line) or ASSIGN.match(line)
            if m and cls and cls != 'styleable':
                yield pkg, cls, m.group(1), int(m.group(2), 0)


def symbols(path):
    """Reads aapt2's R.txt: {(type, name): value} and the styleable arrays."""
    ints, arrays = {}, {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == 'int[]':
            arrays[name] = value.strip().strip('{}').replace(' ', '').split(',') if value.strip() != '{ }' else []
            arrays[name] = [v for v in arrays[name] if v]
        else:
            ints[(typ, name)] = value.strip()
    return ints, arrays


def stable_ids(src, out):
    seen = {}
    for pkg, typ, name, value in committed(src):
        seen[(typ, name)] = value
    with open(out, 'w', encoding='utf-8') as f:
        for (typ, name), value in sorted(seen.items()):
            if typ == 'style':
                # R turns the dots of a style's name into underscores: the given styles are dotted
                name = name.replace('_', '.')
            f.write(f'com.belrelix.dollarfix:{typ}/{name} = 0x{value:08x}\n')


def r_class(pkg, ints, arrays, only):
    out = [f'package {pkg};\n', 'public final class R {']
    types = sorted({t for t, _ in ints} | ({'styleable'} if arrays else set()))
    for typ in types:
        body = []
        for (t, name), value in sorted(ints.items()):
            if t == typ and (only is None or (t, name) in only):
                body.append(f'    public static final int {name} = {value};')
        if typ == 'styleable':
            for name, values in sorted(arrays.items()):
                if only is None or ('styleable[]', name) in only:
                    body.append(f'    public static final int[] {name} = {{ {", ".join(values)} }};')
        if body:
            out.append(f'  public static final class {typ} {{')
            out.extend(body)
            out.append('  }')
    out.append('}\n')
    return '\n'.join(out)


def r_classes(path, outdir, specs):
    ints, arrays = symbols(path)
    wanted = {}
    for spec in open(specs, encoding='utf-8').read().split():
        pkg, _, txt = spec.partition('=')
        wanted.setdefault(pkg, []).append(txt)
    for pkg, txts in wanted.items():
        only = None
        if all(txts):
            only = set()
            for line in (l for txt in txts for l in open(txt, encoding='utf-8')):
                parts = line.split(None, 3)
                if len(parts) >= 3:
                    only.add(('styleable[]' if parts[0] == 'int[]' else parts[1], parts[2]))
        d = os.path.join(outdir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(r_class(pkg, ints, arrays, only))


def check(src, path):
    ints, _ = symbols(path)
    bad = []
    for pkg, typ, name, value in committed(src):
        got = ints.get((typ, name))
        if got is not None and int(got, 0) != value:
            bad.append(f'{pkg}.R.{typ}.{name}: committed 0x{value:08x}, aapt2 gave {got}')
    if bad:
        sys.exit('resource ids changed:\n  ' + '\n  '.join(bad))




def fix_res(resdir):
    """Debian's aapt2 predates <macro>: put each macro's value where it is used, and drop it."""
    macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
    values, files = {}, []
    for root, _, names in os.walk(resdir):
        for n in names:
            if n.endswith('.xml'):
                p = os.path.join(root, n)
                text = open(p, encoding='utf-8').read()
                files.append((p, text))
                for m in macro.finditer(text):
                    values[m.group(1)] = m.group(2).strip()
    if not values:
        return
    def resolve(v):
        while v.startswith('@macro/'):
            v = values[v[7:]]
        return v
    use = re.compile(r'@macro/([\w.]+)')
    for p, text in files:
        new = use.sub(lambda m: resolve(m.group(0)), macro.sub('', text))
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)


def framework_extra(framework, ids, out):
    """Writes the values and public ids of a small 'android' package that holds the public framework
    resources newer than Debian's framework-res.apk (android:lStar, system colours, ...), with the ids
    of the android-all jar, so that aapt2 can link the libraries that use them."""
    import subprocess
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    have = {(m.group(1), m.group(2).replace('.', '_'))
            for m in re.finditer(r'spec resource 0x\w+ android:(\w+)/(\S+):', dump)}
    forms = {'attr': '<attr name="{}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
             'color': '<color name="{}">#ff000000</color>', 'string': '<string name="{}">{}</string>',
             'id': '<item type="id" name="{}"/>', 'bool': '<bool name="{}">false</bool>',
             'dimen': '<dimen name="{}">0dp</dimen>', 'drawable': '<drawable name="{}">#00000000</drawable>',
             'array': '<array name="{}"/>'}
    values = []
    for line in open(ids, encoding='utf-8'):
        typ, name, value = line.split()
        # staged attributes (0x01b7....) have no stable public slot
        if (typ, name) in have or typ not in forms or value.startswith('0x01b7'):
            continue
        values.append('  ' + forms[typ].format(name, name))
        values.append(f'  <public type="{typ}" name="{name}" id="{value}"/>')
    os.makedirs(os.path.join(out, 'res', 'values'), exist_ok=True)
    with open(os.path.join(out, 'res', 'values', 'values.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(values) + '\n</resources>\n')
    with open(os.path.join(out, 'AndroidManifest.xml'), 'w', encoding='utf-8') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')


if __name__ == '__main__':
    cmd, *args = sys.argv[1:]
    {'framework-extra': framework_extra, 'fix-res': fix_res, 'stable-ids': stable_ids, 'r-classes': r_classes, 'check': check}[cmd](*args)
