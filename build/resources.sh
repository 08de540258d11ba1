#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
# target/classes), then builds the app's resources with Debian's aapt: target/resources.ap_,
# the libraries' R classes in target/generated-sources/r, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_dirs=()
packages=()
for aar in $T/aars/*.aar; do
    dir=$T/aars/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 reads no <id name=..> tag in values.
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" com.zalnevik.testdpc | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" -F $T/resources.ap_ -m -J $T/generated-sources/r \
    --output-text-symbols $T
# The hand-written com.quanera.andclaw.R stays the compiled one; its values must match aapt's.
rm -f $T/generated-sources/r/com/quanera/andclaw/R.java
python3 - "$T/R.txt" src/main/java/com/quanera/andclaw/R.java <<'PY'
import re, sys
built = {(t, n): int(v, 16) for t, n, v in re.findall(r"^int (\w+) (\w+) (0x[0-9a-f]+)$", open(sys.argv[1]).read(), re.M)}
bad = []
for block in re.finditer(r"class (\w+) \{(.*?)\n    \}", open(sys.argv[2]).read(), re.S):
    for name, value in re.findall(r"int (\w+) = (\d+);", block.group(2)):
        key = (block.group(1), name)
        if key in built and built[key] != int(value) or block.group(1) == "layout" and key not in built:
            bad.append("%s.%s" % key)
if bad:
    sys.exit("R.java and aapt's R.txt disagree on: " + ", ".join(bad))
PY
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quanera.andclaw
PROPS
