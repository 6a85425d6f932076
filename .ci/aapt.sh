#!/bin/sh
# Build step called by the pom: unpacks the AARs, puts their classes on the class path,
# makes R with Debian's aapt and writes Robolectric's test config.
set -e
BASE="$1"; OUT="$2"
cd "$OUT"
for a in aar/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$a" -d "$d"; fi
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
    unzip -q -o "$d/classes.jar" -d classes -x 'META-INF/*'; touch "$d/.unpacked"
  fi
done
PKGS=com.telvonex.poptabview
RES=""
for d in aar/*/; do
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
done
STUBRES=""
if [ -d "$BASE/stubs/res" ]; then STUBRES="-S $BASE/stubs/res"; fi
ASSETS=""
if [ -d "$BASE/src/main/assets" ]; then ASSETS="-A $BASE/src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  -F resources.ap_ --extra-packages "$PKGS" -S "$BASE/src/main/res" $STUBRES $RES $ASSETS
mkdir -p generated-test-resources/com/android/tools
cat > generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.alnera.borrower
P
