#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# and compiles the app's and the libraries' resources with Debian's aapt into R.java and
# target/resources.ap_ (the APK Robolectric reads, see test_config.properties below).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# aapt runs again only when its inputs change.
stamp=$( (cat build/res.sh src/main/AndroidManifest.xml; ls -l $T/aars; find src/main/res src/main/assets -type f -exec md5sum {} + 2>/dev/null || true) | md5sum | cut -d' ' -f1)
if [ -f $T/res.stamp ] && [ "$(cat $T/res.stamp)" = "$stamp" ] && [ -f $T/classes/.aars ]; then exit 0; fi

rm -rf $T/aar $T/res-stage $T/assets
mkdir -p $T/aar $T/res-stage $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

# aapt v1 cannot read some newer resource forms: fix them on the staged copy.
stage() {  # stage SRC DEST
  cp -r "$1" "$2"
  if [ -d "$2/navigation" ]; then
    mkdir -p "$2/xml"; mv "$2"/navigation/* "$2/xml/"; rmdir "$2/navigation"
  fi
  find "$2" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#@navigation/#@xml/#g' \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
  find "$2" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

res_args=(-S $T/res-stage/app)
stage src/main/res $T/res-stage/app
extra=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  unzip -qq -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    extra+=("$pkg")
    # The old support library's resources clash with androidx core's: R only.
    case "$name" in support-*|customview-28*|viewpager-28*|exifinterface-28*) continue;; esac
    stage "$d/res" "$T/res-stage/$name"
    res_args+=(-S "$T/res-stage/$name")
  fi
done
touch $T/classes/.aars

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res_args[@]}" -A $T/assets \
  -J $T/generated-sources/r --extra-packages "$(printf "%s\n" "${extra[@]}" | sort -u | paste -sd:)" \
  -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dn.deepnorth
EOF
echo "$stamp" > $T/res.stamp
