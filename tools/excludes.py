#!/usr/bin/env python3
"""Finds the largest set of source files that compiles, and writes the rest into the pom's exclusion list.

Run from the project's root after `mvn -B -q generate-sources` (R and the AAR classes must exist):
    python3 tools/excludes.py            # recompute and rewrite pom.xml
    python3 tools/excludes.py --check    # only print what does not compile
"""
import os, re, subprocess, sys, tempfile, shutil

ROOTS = ["src/main/java", "stubs/java", "target/generated-sources/aapt"]
ERR = re.compile(r"^(/[^:]+\.java):\d+: error:")

def classpath():
    cpfile = "target/cp.txt"
    if not os.path.exists(cpfile):
        subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile], stdout=subprocess.DEVNULL,
                       check=True)
    with open(cpfile) as f:
        cp = f.read().strip()
    return "target/aar-files/classes-main:" + cp

def sources():
    out = []
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            out += [os.path.abspath(os.path.join(d, f)) for f in fs if f.endswith(".java")]
    return sorted(out)

def compile_errors(files, cp):
    out = tempfile.mkdtemp()
    try:
        with open(os.path.join(out, "files"), "w") as f:
            f.write("\n".join(files))
        r = subprocess.run(["javac", "-source", "8", "-target", "8", "-Xlint:-options", "-nowarn", "-encoding", "UTF-8",
                            "-proc:none", "-implicit:none", "-Xmaxerrs", "100000", "-cp", cp, "-d", out,
                            "@" + os.path.join(out, "files")], capture_output=True, text=True)
        bad = set()
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m:
                bad.add(os.path.abspath(m.group(1)))
        if r.returncode != 0 and not bad:
            sys.exit("javac failed without file errors:\n" + r.stderr[-3000:])
        return bad, r.stderr
    finally:
        shutil.rmtree(out)

def main():
    cp = classpath()
    files = sources()
    excluded = set()
    last = ""
    while True:
        bad, last = compile_errors([f for f in files if f not in excluded], cp)
        if not bad:
            break
        excluded |= bad
        print(f"round: {len(bad)} more files fail, {len(excluded)} excluded", file=sys.stderr)
    rel = sorted(os.path.relpath(f, os.path.abspath("src/main/java")) for f in excluded
                 if f.startswith(os.path.abspath("src/main/java") + os.sep))
    other = sorted(f for f in excluded if not f.startswith(os.path.abspath("src/main/java") + os.sep))
    for f in other:
        print("NOT COMPILING (outside src/main/java):", f, file=sys.stderr)
    print(f"compiled {len(files) - len(excluded)}, excluded {len(excluded)}", file=sys.stderr)
    if "--check" in sys.argv:
        print("\n".join(rel))
        return
    with open("pom.xml") as f:
        pom = f.read()
    block = "".join(f"            <exclude>{p}</exclude>\n" for p in rel)
    pom = re.sub(r"(<!--EXCLUDES-->\n)(?:\s*<exclude>[^<]*</exclude>\n)*", lambda m: m.group(1) + block, pom)
    with open("pom.xml", "w") as f:
        f.write(pom)

main()
