#!/bin/bash
# Unzip the AARs (Maven puts none on a class path): classes into target/classes, res into one aapt run
# making R.java for the app's packages, target/resources.ap_ for Robolectric, and each AAR's R from its R.txt.
set -eu
cd "$(dirname "$0")"
T=target S=(-S src/main/res)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -d $d/res ] && S+=(-S $d/res)
done
# aapt 1 knows no <id> tag, no format on android: attrs in declare-styleable, no @id/ before @+id/
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -e 's/<id /<item type="id" /g; s#</id>#</item>#g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find $T/aar -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
rm -rf $T/r $T/src && mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${S[@]}" -A src/main/assets \
  -J $T/r -F $T/resources.ap_ --output-text-symbols $T \
  --extra-packages com.garrilix.common:com.garrilix.splash:com.garrilix.player:com.common.withdraw:net.lucode.hackware.magicindicator
python3 - $T <<'PY'
import glob, os, re, sys
t = sys.argv[1]; ids = {}; out = {}
for l in open(t + '/R.txt'):
    ty, c, n, v = l.split(' ', 3); ids[c, n] = ty + ' ' + n + ' = ' + v.strip()
for rt in glob.glob(t + '/aar/*/R.txt'):
    pkg = re.search(r'package="([^"]+)"', open(rt[:-5] + 'AndroidManifest.xml').read()).group(1)
    for k in (tuple(l.split()[1:3]) for l in open(rt)):
        if k in ids: out.setdefault(pkg, {}).setdefault(k[0], set()).add(ids[k])
for pkg, cs in out.items():
    d = t + '/r/' + pkg.replace('.', '/'); os.makedirs(d, exist_ok=True)
    if os.path.exists(d + '/R.java'): continue  # one of the app's packages: aapt wrote it
    with open(d + '/R.java', 'w') as f:
        f.write('package %s;\npublic final class R {\n' % pkg)
        for c, fs in cs.items():
            f.write(' public static final class %s {\n%s }\n' % (c, ''.join('  public static final %s;\n' % x for x in sorted(fs))))
        f.write('}\n')
PY
