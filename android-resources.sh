#!/bin/sh
# Run by Maven (generate-sources) once the AARs that the app and its tests use are copied to
# target/aars. javac can't read AARs, so each AAR's classes.jar is unpacked into target/classes,
# and its res/ goes to Debian's aapt, which writes R for the app and for each library package
# (same ids) and the resource table that Robolectric reads through test_config.properties.
set -e
out=target
rm -rf $out/aar $out/generated-sources/r
mkdir -p $out/aar $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res="-S src/main/res"
packages=""
for aar in $out/aars/*.aar; do
    dir=$out/aar/$(basename $aar .aar)
    unzip -qo "$aar" -d $dir
    if [ -f $dir/classes.jar ]; then unzip -qo $dir/classes.jar -d $out/classes; fi
    if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
    if [ -s $dir/R.txt ]; then
        packages="$packages $(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
    fi
done
packages=$(echo $packages | tr ' ' '\n' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J $out/generated-sources/r -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=art.counterstrikescreen.wallpers
PROPERTIES
