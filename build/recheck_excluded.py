#!/usr/bin/env python3
"""Recomputes excluded-sources.txt (run from the project's root):
  python3 build/recheck_excluded.py          keep the list, add the files that fail, until the build compiles
  python3 build/recheck_excluded.py --fresh  start over from the lines kept by hand (R classes, duplicates)
A file is out when an import names a class that exists nowhere or only in an excluded file, or when a
compiler reports an error in it; the reason is the first such import or error."""
import os, re, subprocess, sys
root = os.getcwd()
T = os.path.join(root, 'target')
LIST = os.path.join(root, 'excluded-sources.txt')
KEEP = ('replaced by the R', 'duplicate of', 'kept out')


def load():
    d = {}
    for l in open(LIST):
        if l.strip() and not l.startswith('#'):
            a, _, b = l.rstrip('\n').partition('\t')
            d[a] = b
    return d


def save(d):
    with open(LIST, 'w') as o:
        for k in sorted(d):
            o.write(f'{k}\t{d[k]}\n')


def known_classes():
    """Classes of the libraries, the AARs, the JDK and the R classes aapt writes."""
    subprocess.run(['mvn', '-o', '-q', 'initialize', 'dependency:build-classpath',
                    '-Dmdep.outputFile=' + T + '/cp.txt'], check=True, stdout=subprocess.DEVNULL)
    names = set()
    for j in open(T + '/cp.txt').read().strip().split(':'):
        if j.endswith('.jar'):
            names |= set(subprocess.run(['unzip', '-Z1', j], capture_output=True, text=True).stdout.split())
    for base in (T + '/classes', T + '/generated-sources/r'):
        for d, _, fs in os.walk(base):
            names |= {os.path.relpath(os.path.join(d, f), base) for f in fs}
    jh = os.path.dirname(os.path.dirname(os.path.realpath(subprocess.run(
        ['which', 'javac'], capture_output=True, text=True).stdout.strip())))
    names |= set(subprocess.run([jh + '/bin/jimage', 'list', jh + '/lib/modules'],
                                capture_output=True, text=True).stdout.split())
    return {n[:-6].replace('/', '.') if n.endswith('.class') else n[:-5].replace('/', '.')
            for n in names if n.endswith(('.class', '.java')) and '$' not in n}


def scan():
    """Each source's package and imports, and the file that declares each class."""
    srcs, decl = {}, {}
    for base in ('src/main/java', 'stubs/java'):
        for d, _, fs in os.walk(os.path.join(root, base)):
            for f in fs:
                if not f.endswith(('.java', '.kt')):
                    continue
                p = os.path.join(d, f)
                s = open(p, encoding='utf-8', errors='replace').read()
                m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
                pkg = m.group(1) if m else ''
                imps = re.findall(r'^\s*import\s+(?!static\s)([\w.]+)(?:\s+as\s+\w+)?\s*;?\s*$', s, re.M)
                names = {f[:-5]} if f.endswith('.java') else set(re.findall(
                    r'^(?:(?:public|private|internal|open|abstract|sealed|data|enum|annotation|inner|final|fun|value)\s+)*'
                    r'(?:class|interface|object)\s+(\w+)', s, re.M)) | set(re.findall(r'^typealias\s+(\w+)', s, re.M)) | {f[:-3] + 'Kt', f[:-3]}
                rel = os.path.relpath(p, root)
                srcs[rel] = (pkg, imps)
                for n in names:
                    decl.setdefault(pkg + '.' + n, []).append(rel)
    return srcs, decl


def closure(known, srcs, decl):
    knownpk = {k.rsplit('.', 1)[0] for k in known if not k.endswith('.R')}
    pkgs = {}
    for rel, (pkg, _) in srcs.items():
        pkgs.setdefault(pkg, []).append(rel)

    def resolve(imp):
        parts = imp.split('.')
        for i in range(len(parts), 1, -1):
            q = '.'.join(parts[:i])
            if q in known:
                return 'lib'
            if q in decl:
                return decl[q]
        return 'lib' if '.'.join(parts[:-1]) in knownpk else None

    broken = load()
    changed = True
    while changed:
        changed = False
        for rel, (pkg, imps) in srcs.items():
            if rel in broken:
                continue
            why = None
            for imp in imps:
                r = resolve(imp)
                if r is None:
                    pk = imp.rsplit('.', 1)[0]
                    if pk in pkgs and imp.rsplit('.', 1)[1][:1].islower() and any(
                            x.endswith('.kt') and x not in broken for x in pkgs[pk]):
                        continue
                    why = f'needs {imp} (missing)'
                    break
                if r != 'lib' and all(x in broken for x in r):
                    why = f'needs {imp} (excluded)'
                    break
            if why:
                broken[rel] = why
                changed = True
    save(broken)


def src_of(p):
    rel = p.split('target/src-main/')[1]
    for b in ('src/main/java/', 'stubs/java/'):
        if os.path.exists(os.path.join(root, b, rel)):
            return b + rel
    return None


if '--fresh' in sys.argv:
    save({k: v for k, v in load().items() if v.startswith(KEEP)})
known = known_classes()
sources = scan()
closure(known, *sources)
for it in range(40):
    out = subprocess.run('mvn -o -q -B compile 2>&1', shell=True, capture_output=True, text=True)
    log = out.stdout
    open(T + '/compile.log', 'w').write(log)
    errs = {}
    for m in re.finditer(r'^(?:e: |\[ERROR\] )file://(\S+?\.kt):\d+:\d+ (.*)$', log, re.M):
        errs.setdefault(m.group(1), m.group(2))
    for m in re.finditer(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] (.*)$(?:\n(?:\[ERROR\] )?(\s+symbol:.*))?', log, re.M):
        errs.setdefault(m.group(1), m.group(2) + (' ' + ' '.join(m.group(3).split()) if m.group(3) else ''))
    d = load()
    new = 0
    for p, msg in errs.items():
        s = src_of(p)
        if s and s not in d:
            d[s] = msg.strip()[:160].replace('\t', ' ')
            new += 1
    print('round', it, 'excluded', len(d), flush=True)
    if out.returncode == 0:
        break
    if new == 0:
        print(log[-3000:])
        sys.exit(1)
    save(d)
    closure(known, *sources)
