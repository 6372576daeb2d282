#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the AndroidX AARs that Maven copied to
# target/aars, puts their classes on the class paths, and has Debian's aapt make the R classes (for
# package app and every AAR's own package) and the resource APK that Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=()
packages=()
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  for aar in $t/aars/$kind/*.aar; do
    [ $kind = test ] && [ -e $t/aars/main/"$(basename "$aar")" ] && continue
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$out" -x module-info.class 2>/dev/null || [ $? -eq 11 ]
    done
    [ $kind = main ] || continue
    if [ -d "$dir/res" ]; then
      # aapt1 reads neither <id name="x"/> nor the android:lStar attr that its framework lacks.
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr[^>]*name="android:lStar"/d' {} +
      res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --custom-package app --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
