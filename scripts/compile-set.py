#!/usr/bin/env python3
"""Developer tool: find which first-commit files compile now, and rewrite the pom's
not-yet-compiled exclude list (it only shrinks: a file leaves it once it compiles).
Needs `mvn -B generate-sources` and `mvn -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
usage: scripts/compile-set.py [--write | --errors PATH-PART]   (without --write: print the files that would stay out)"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')

def java_files(d):
    out = []
    for dp, _, fs in os.walk(d):
        out += [os.path.join(dp, f) for f in fs if f.endswith('.java')]
    return sorted(out)

def main():
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    cp = [os.path.join(ROOT, 'target/classes')] + open(os.path.join(ROOT, 'target/cp.txt')).read().strip().split(':')
    fixed = java_files(os.path.join(ROOT, 'target/generated-sources/r')) + java_files(os.path.join(ROOT, 'stubs/java'))
    cand = [f for f in java_files(SRC) if re.match(r'^[A-Za-z0-9_$]+\.java$', os.path.basename(f))]
    out_set = set()
    first = None
    while True:
        files = [f for f in cand if f not in out_set]
        with tempfile.TemporaryDirectory() as d:
            args = os.path.join(d, 'args')
            with open(args, 'w') as a:
                a.write('\n'.join('"%s"' % f for f in fixed + files))
            r = subprocess.run(['javac', '-d', d, '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '8',
                                '-Xmaxerrs', '100000', '-cp', ':'.join(cp), '@' + args],
                               capture_output=True, text=True)
        bad = set(m.group(1) for m in re.finditer(r'^(/\S+\.java):\d+: error', r.stderr, re.M))
        if r.returncode == 0:
            break
        if first is None:
            first = r.stderr
        badsrc = bad & set(files)
        badfixed = bad & set(fixed)
        if badfixed:
            print('NOT COMPILING (stubs/R, left out of this check): ' + ' '.join(sorted(badfixed)), file=sys.stderr)
            fixed = [f for f in fixed if f not in badfixed]
        elif not badsrc:
            sys.stderr.write(r.stderr[-5000:])
            sys.exit('javac failed without a file error')
        out_set |= badsrc
    out = sorted(os.path.relpath(f, SRC) for f in out_set)
    print('%d of %d compile; %d stay out' % (len(cand) - len(out), len(cand), len(out)), file=sys.stderr)
    if '--errors' in sys.argv and first:
        # first-pass errors of the files whose path contains the next argument
        pat = sys.argv[sys.argv.index('--errors') + 1]
        keep = False
        for line in first.splitlines():
            m = re.match(r'^(/\S+\.java):\d+: error', line)
            if m:
                keep = pat in m.group(1)
            if keep:
                print(line)
        return
    if '--write' in sys.argv:
        block = ''.join('            <exclude>%s</exclude>\n' % f for f in out)
        pom = re.sub(r'(<!-- BEGIN not-yet-compiled -->\n).*?(\s*<!-- END not-yet-compiled -->)',
                     lambda m: m.group(1) + block + m.group(2).lstrip('\n'), pom, flags=re.S)
        open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    else:
        print('\n'.join(out))

main()
