#!/usr/bin/env python3
"""Flatten AndroidX-style POM graphs into an explicit Maven <dependency> list (run by hand, output
pasted into pom.xml).  Usage: python3 tools/gen-deps.py deps.txt > deps.xml

Gradle-published AndroidX POMs name AAR-only artifacts with the default type (jar) and pin sibling
modules with hard ranges like [1.7.6], so Maven's own transitive resolution fails on them.  This
walks the POMs of the WALK groups Gradle-style (highest version wins, <dependencyManagement>
constraints align sibling modules), records each artifact's packaging, replaces Kotlin-multiplatform
root modules by their -android/-jvm artifact, and prints every artifact as a direct dependency with
<exclusions>*</exclusions>.  Other groups are printed as plain dependencies and Maven resolves their
own transitive jars (minus the "skip" artifacts).
"""
import os, re, subprocess, sys, urllib.request

LOCAL = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
WALK = ("androidx.", "com.airbnb.android", "com.android.volley", "com.google.dagger", "io.coil-kt", "com.google.accompanist",
        "com.google.android.material", "com.android.installreferrer", "com.google.android.gms", "com.google.android.play")
CONSTRAINTS = []
REPO = []

def remote():
    """The URL of Maven's own default repository, asked of Maven once."""
    if not REPO:
        d = os.path.join(LOCAL, "..", "gen-deps-probe")
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "pom.xml"), "w").write(
            "<project><modelVersion>4.0.0</modelVersion><groupId>p</groupId><artifactId>p</artifactId><version>1</version></project>")
        out = subprocess.run(["mvn", "-q", "help:evaluate", "-Dexpression=project.repositories[0].url", "-DforceStdout"],
                             cwd=d, capture_output=True, text=True).stdout
        REPO.append(re.sub(r"\x1b\[[0-9;]*m", "", out).strip().rstrip("/"))
    return REPO[0]

def fetch_pom(g, a, v):
    """The POM from the local Maven repository, else from Maven's default repository (kept locally)."""
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    local = os.path.join(LOCAL, path)
    if not os.path.exists(local):
        try:
            data = urllib.request.urlopen(f"{remote()}/{path}", timeout=60).read()
        except Exception:
            return None
        os.makedirs(os.path.dirname(local), exist_ok=True)
        open(local, "wb").write(data)
    return open(local, encoding="utf-8").read()

def vkey(v):
    return [(1, int(p)) if p.isdigit() else (0, p) for p in re.split(r"[.-]", v)] + [(0.5, "")]

def tag(x, t):
    m = re.search(rf"<{t}>\s*(.*?)\s*</{t}>", x, re.S)
    return m.group(1) if m else ""

def pom_info(g, a, v):
    """(packaging, [(g, a, v)] of compile/runtime deps), or None if the POM is not served."""
    pom = fetch_pom(g, a, v)
    if pom is None:
        return None
    props = dict(re.findall(r"<([\w.-]+)>([^<]*)</\1>", tag(pom, "properties")))
    props.update({"project.version": v, "project.groupId": g, "pom.version": v})
    pom = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), pom)
    managed = {}  # <dependencyManagement> versions, imported BOMs included
    for d in re.findall(r"<dependency>(.*?)</dependency>", tag(pom, "dependencyManagement"), re.S):
        if tag(d, "scope") == "import":
            bom = fetch_pom(tag(d, "groupId"), tag(d, "artifactId"), tag(d, "version"))
            for b in re.findall(r"<dependency>(.*?)</dependency>", bom, re.S):
                managed.setdefault((tag(b, "groupId"), tag(b, "artifactId")), tag(b, "version"))
        else:
            managed[(tag(d, "groupId"), tag(d, "artifactId"))] = tag(d, "version")
            CONSTRAINTS.append((tag(d, "groupId"), tag(d, "artifactId"), tag(d, "version")))
    body = re.sub(r"<dependencyManagement>.*?</dependencyManagement>", "", pom, flags=re.S)
    deps = []
    for d in re.findall(r"<dependency>(.*?)</dependency>", body, re.S):
        d = re.sub(r"<exclusions>.*?</exclusions>", "", d, flags=re.S)
        if tag(d, "scope") in ("test", "provided", "system") or tag(d, "optional") == "true":
            continue
        dv = tag(d, "version") or managed.get((tag(d, "groupId"), tag(d, "artifactId")), "")
        deps.append((tag(d, "groupId"), tag(d, "artifactId"), re.sub(r"[\[\]()]", "", dv).split(",")[0]))
    head = re.sub(r"<parent>.*?</parent>", "", pom, flags=re.S)
    head = re.sub(r"<(dependencies|dependencyManagement)>.*", "", head, flags=re.S)
    return tag(head, "packaging") or "jar", deps

def main():
    seeds = [s for s in (l.split("#")[0].split() for l in open(sys.argv[1])) if s]
    skip = {tuple(c.split(":")[:2]) for s, c in seeds if s == "skip"}
    best, scope_of, alias, missing, unaligned = {}, {}, set(), set(), set()
    for scope in ("compile", "test"):
        queue = [tuple(c.split(":")) for s, c in seeds if s == scope]
        while queue:
            g, a, v = gav = queue.pop()
            ga = (g, a)
            scope_of.setdefault(ga, scope)
            if not (ga in skip or (ga in best and vkey(best[ga]) >= vkey(v))):
                info = pom_info(g, a, v) if g.startswith(WALK) else ("jar", [])
                if info is None:  # not served: fine if a higher version wins anyway (checked below);
                    (unaligned if gav in CONSTRAINTS else missing).add(gav)  # an alignment that can't be met is skipped
                else:
                    best[ga] = v
                    alias.update(ga for dg, da, _ in info[1] if dg == g and da in (a + "-android", a + "-jvm"))
                    queue += info[1]
            if not queue:  # Gradle-style alignment: constraints raise modules that are present
                queue = [c for c in CONSTRAINTS if c[:2] in best and vkey(c[2]) > vkey(best[c[:2]]) and c not in unaligned]
    alias |= {(g, a) for g, a in best if (g, a + "-android") in best or (g, a + "-jvm") in best}
    chosen = lambda g, a: best.get((g, a)) or best.get((g, a + "-android")) or best.get((g, a + "-jvm"))
    bad = [":".join(m) for m in sorted(missing) if not chosen(*m[:2]) or vkey(m[2]) > vkey(chosen(*m[:2]))]
    if bad:
        sys.exit("not served, and no higher version requested (seed a served one): " + " ".join(bad))
    if unaligned:
        print("<!-- not served, so left at the version below: " + " ".join(":".join(u) for u in sorted(unaligned)) + " -->")
    for (g, a), v in sorted(best.items()):
        if (g, a) in alias:
            continue
        walked = g.startswith(WALK)
        typ = "<type>aar</type>" if walked and pom_info(g, a, v)[0] == "aar" else ""
        sc = "" if scope_of[(g, a)] == "compile" else "<scope>test</scope>"
        drop = [("*", "*")] if walked else sorted(skip)
        excl = "".join(f"<exclusion><groupId>{x}</groupId><artifactId>{y}</artifactId></exclusion>" for x, y in drop)
        excl = f"<exclusions>{excl}</exclusions>" if excl else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}{excl}</dependency>")

main()
