#!/usr/bin/env bash
# Run by Maven (generate-sources), after maven-dependency-plugin listed the AARs in target/aars.txt. It
#  1. copies src/main/java, less the files in left-out.txt, to target/generated-sources/app (what the compilers read);
#  2. unpacks each AAR's classes into target/aar-classes and lays target/classes anew from them (hard links),
#     so that they are on the compile and test class paths and no class of an earlier build stays;
#  3. links src/main/res with the AARs' resources through Debian's aapt: R.java for the app and every library
#     package into target/generated-sources/r, the compiled resources into target/resources.ap_;
#  4. tells Robolectric where those are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; G=$T/generated-sources
mkdir -p $T/aar-classes $G $T/aar

# 1. sources
rm -rf $G/app && cp -al src/main/java $G/app
if [ -f left-out.txt ]; then
  sed -n 's#^src/main/java/##p' left-out.txt | (cd $G/app && xargs -r rm -f)
fi

# 2. AARs
pkgs=(com.tallatia.editorial com.zensatix.sdk com.comscore com.facebook com.a101medialab.android.common.ui)
res=()
IFS=: read -ra cp < $T/aars.txt || true
for f in "${cp[@]}"; do
  [[ $f == *.aar ]] || continue
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -f $d/.done ]; then
    rm -rf $d && mkdir -p $d && unzip -q -o "$f" -d $d
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/aar-classes
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes; done
    if [ -d $d/res ]; then
      # Old aapt: no format on android: attrs in styleables, no forward @id references, no android:lStar,
      # no <macro> (expanded) nor <id> tags, nothing from API 30 on.
      rm -rf $d/res/*-v3[0-9]* $d/res/*-v3[0-9]
      find $d/res -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#(<attr [^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#; s#(<attr )format="[^"]*" (name="android:)#\1\2#' \
        -e 's# android:lStar="[^"]*"##g; /<attr name="android:lStar"/d' \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#'
      find $d/res -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
      python3 - $d/res <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macros = {}
for f in files: macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()))
for f in files:
    t = f.read_text(); u = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], t)
    u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', u)
    if u != t: f.write_text(u)
PY
    fi
    touch $d/.done
  fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    res+=(-S $d/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
  fi
done

rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# 3. resources
rm -rf $G/r && mkdir -p $G/r
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.zensatix.editorial$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -J $G/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $T/resources.ap_

# android:lStar (API 31) is unknown to this aapt, but androidx.core reads ColorStateListItem_android_lStar:
# put the attribute back into that styleable of every R, in its sorted place.
python3 - $G/r <<'PY'
import pathlib, re, sys
LSTAR = 0x01010647
for f in pathlib.Path(sys.argv[1]).rglob('R.java'):
    t = f.read_text()
    m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)(\};)', t)
    if not m or 'ColorStateListItem_android_lStar' in t: continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    new = sorted(ids + [LSTAR]); at = new.index(LSTAR)
    t = t[:m.start()] + m.group(1) + ' ' + ', '.join('0x%08x' % i for i in new) + ' ' + m.group(3) + \
        '\n        public static int ColorStateListItem_android_lStar = %d;' % at + t[m.end():]
    t = re.sub(r'(ColorStateListItem_(?!android_lStar)\w+ = )(\d+);',
               lambda n: n.group(1) + str(new.index(ids[int(n.group(2))])) + ';', t)
    f.write_text(t)
PY

# 4. Robolectric
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zensatix.editorial
PROPS
