#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes into target/classes, makes their resources readable for Debian's aapt (v1) and
# links them with the app's manifest, res and assets into R.java files (target/r) and the resource
# apk that Robolectric loads (target/app.ap_).
set -eu
cd "$(dirname "$0")/.."
t=target
rm -rf $t/lib $t/r
mkdir -p $t/lib $t/r $t/classes
res=() pkgs=()
for a in $t/aar/*.aar; do
    d=$t/lib/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $t/classes
    done
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    [ -d "$d/res" ] || continue
    rm -rf "$d"/res/*-v3[1-9]
    res+=(-S "$d/res")
done
# aapt v1 reads none of these newer forms: macros (all ?attr/ values) are put in where they are used,
# <id> becomes <item type="id">, redeclared android: attributes lose their format, layouts' @id/ gets
# a +, a percent dimen becomes a fraction, and core's android:lStar (API 31) becomes a local attribute.
perl -0777 -i -pe 'BEGIN { for (glob "target/lib/*/res/values/values.xml") { open F, $_; local $/; $v = <F>;
        $m{$1} = $2 while $v =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
    s/\@macro\/([\w.]+)/$m{$1}/g; s/\s*<macro .*?<\/macro>//g; s/<id name=/<item type="id" name=/g;
    s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/="\@id\//="\@+id\//g;
    s#<dimen name="([^"]*)">(\d+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' $(find $t/lib/*/res -name '*.xml')
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -m -J $t/r -F $t/app.ap_
