#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, makes R with Debian's aapt and writes the .ap_ and the
# test_config.properties that Robolectric reads.
set -eu
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
for kind in main test; do
  classes=$t/classes; [ "$kind" = test ] && classes=$t/test-classes
  mkdir -p "$classes"
  for aar in "$t"/aar/$kind/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ "$kind" = main ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
config=$t/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zenneto.haka11
PROPS
