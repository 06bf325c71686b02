#!/usr/bin/env python3
"""Rewrites the pom's <excludes> list: the main files that don't compile yet, and those left out on purpose.

Run from the project root after `mvn -B generate-sources` (R and the support-library classes in target/).
Compiles src/main/java with stubs/sdk and R, drops each file with an error and compiles again until the rest
compiles; the dropped files become the exclude list, grouped by package. The files in ON_PURPOSE compile but stay
out all the same (older copies of a built current class; the README names each with that class); they head the
list under their own comment.
"""
import collections, glob, os, re, shutil, subprocess, tempfile

ON_PURPOSE = ['com/valrabex/BanTang/%s.java' % f for f in """
    activity/OtherPesonalCenter activity/setting/BaiChuanYwActivity adapter/SubscribeAdapter
    bean/common/ActivityLaunchSchemeType bean/common/ActivityLaunchType bean/community/Author bean/community/Dynamic
    bean/goods/GoodThing bean/goods/GoodThingDoubleColumn bean/goods/GoodThingsResult bean/goods/ProductJsInfo
    bean/product/GoodThingCategory bean/product/LikeResult bean/product/ProductCategoryChild
    bean/product/ProductCategoryGroup bean/product/ProductJsInfo bean/product/Info/CommentItem
    bean/product/Info/Commodity bean/product/Info/Topic bean/share/ShareChannel bean/share/ShareDynamicInfo
    bean/topic/TopicInfoUserLike push/MiPushMsg view/IconToastView""".split()]

subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
cp = [p for p in open('target/cp.txt').read().strip().split(':') if p.endswith('.jar')] + ['target/classes']
extra = glob.glob('target/generated-sources/aapt/**/*.java', recursive=True) + \
    glob.glob('stubs/sdk/**/*.java', recursive=True)
main = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
kept = ['src/main/java/' + f for f in ON_PURPOSE]
if set(kept) - set(main):
    raise SystemExit('ON_PURPOSE names no such file: ' + ' '.join(sorted(set(kept) - set(main))))
left = [f for f in main if f not in kept]
work = tempfile.mkdtemp()
while True:
    with open(os.path.join(work, 'args'), 'w') as f:
        f.write('\n'.join(left + extra))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-proc:none', '-encoding', 'UTF-8',
                        '-d', os.path.join(work, 'out'), '-cp', ':'.join(cp), '@' + os.path.join(work, 'args')],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if bad - set(main):
        raise SystemExit('errors outside src/main/java:\n' + r.stderr[:4000])
    if not bad:
        break
    left = [f for f in left if f not in bad]
shutil.rmtree(work)
groups = collections.defaultdict(list)
for f in sorted(set(main) - set(left) - set(kept)):
    rel = f[len('src/main/java/'):]
    groups[rel.rsplit('/', 1)[0].replace('/', '.')].append(rel)
lines = ['            <!-- on purpose: older copies of a built current class -->']
lines += ['            <exclude>%s</exclude>' % rel for rel in ON_PURPOSE]
for pkg in sorted(groups):
    lines.append('            <!-- %s -->' % pkg)
    lines += ['            <exclude>%s</exclude>' % rel for rel in groups[pkg]]
pom = open('pom.xml').read()
pom = re.sub(r'(          <excludes>\n).*?(          </excludes>)',
             lambda m: m.group(1) + ''.join(l + '\n' for l in lines) + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('compiles: %d, excluded: %d' % (len(left), len(main) - len(left)))
