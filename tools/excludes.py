#!/usr/bin/env python3
"""Finds the largest set of source files that compiles, and writes the rest into the pom's exclusion list.

Run from the project's root after `mvn -B -q generate-sources` (R and the AAR classes must exist);
BUILD=/tmp/x picks the build folder of `mvn -Dbuild.dir=/tmp/x`:
    python3 tools/excludes.py               # recompute and rewrite pom.xml
    python3 tools/excludes.py --check       # only print what does not compile
    python3 tools/excludes.py --pom OUT     # write the pom with its lists to OUT (stubs and tests that don't compile too)
"""
import os, re, subprocess, sys, tempfile, shutil

BUILD = os.environ.get("BUILD", "target")
ROOTS = ["src/main/java", "stubs/java", BUILD + "/generated-sources/aapt"]
ERR = re.compile(r"^(/[^:]+\.java):\d+: error:")

def classpath():
    cpfile = BUILD + "/cp.txt"
    if not os.path.exists(cpfile):
        subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dbuild.dir=" + BUILD,
                        "-Dmdep.outputFile=" + os.path.abspath(cpfile)], check=True, stdout=subprocess.DEVNULL)
    with open(cpfile) as f:
        cp = f.read().strip()
    return BUILD + "/aar-files/classes-main:" + BUILD + "/aar-files/classes-test:" + cp

def sources(roots):
    out = []
    for root in roots:
        for d, _, fs in os.walk(root):
            out += [os.path.abspath(os.path.join(d, f)) for f in fs if f.endswith(".java")]
    return sorted(out)

def compile_errors(files, cp, out):
    with open(out + ".files", "w") as f:
        f.write("\n".join(files))
    r = subprocess.run(["javac", "-source", "8", "-target", "8", "-Xlint:-options", "-nowarn", "-encoding", "UTF-8",
                        "-proc:none", "-implicit:none", "-Xmaxerrs", "100000", "-cp", cp, "-d", out,
                        "@" + out + ".files"], capture_output=True, text=True)
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = ERR.match(line)
        if m:
            bad.add(os.path.abspath(m.group(1)))
    if r.returncode != 0 and not bad:
        sys.exit("javac failed without file errors:\n" + r.stderr[-3000:])
    return bad

def fixpoint(files, cp, out, label):
    excluded = set()
    while True:
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        bad = compile_errors([f for f in files if f not in excluded], cp, out)
        if not bad:
            break
        excluded |= bad
        print(f"{label}: {len(bad)} more files fail, {len(excluded)} excluded", file=sys.stderr)
    print(f"{label}: compiled {len(files) - len(excluded)}, excluded {len(excluded)}", file=sys.stderr)
    return excluded

def rel(excluded, root):
    base = os.path.abspath(root) + os.sep
    return sorted(os.path.relpath(f, base) for f in excluded if f.startswith(base))

def block(tag, paths):
    return "".join(f"            <{tag}>{p}</{tag}>\n" for p in paths)

def main():
    cp = classpath()
    tmp = tempfile.mkdtemp()
    try:
        main_excl = fixpoint(sources(ROOTS), cp, tmp + "/main", "main")
        for f in sorted(main_excl):
            if not f.startswith(os.path.abspath("src/main/java") + os.sep):
                print("NOT COMPILING (outside src/main/java):", f, file=sys.stderr)
        test_excl = set()
        if "--pom" in sys.argv:
            test_excl = fixpoint(sources(["src/test/java"]), tmp + "/main:" + cp, tmp + "/test", "test")
    finally:
        shutil.rmtree(tmp)
    paths = rel(main_excl, "src/main/java")
    if "--check" in sys.argv:
        print("\n".join(paths))
        return
    with open("pom.xml") as f:
        pom = f.read()
    out = "pom.xml"
    if "--pom" in sys.argv:
        out = sys.argv[sys.argv.index("--pom") + 1]
        paths = paths + rel(main_excl, "stubs/java")
        tests = rel(test_excl, "src/test/java")
        for t in tests:
            print("TEST NOT COMPILING:", t, file=sys.stderr)
        pom = re.sub(r"(<!--TESTEXCLUDES-->\n)(?:\s*<testExclude>[^<]*</testExclude>\n)*",
                     lambda m: m.group(1) + block("testExclude", tests), pom)
    pom = re.sub(r"(<!--EXCLUDES-->\n)(?:\s*<exclude>[^<]*</exclude>\n)*", lambda m: m.group(1) + block("exclude", paths), pom)
    with open(out, "w") as f:
        f.write(pom)

main()
